/*
 * Holds what the attacks list needs for one attack: its id to open it, its name to show, and its
 * type for the icon.
 */
package com.braretia.pokemoncheetsheat;

/**
 * One row of the attacks list: tipo is the attack's type id.
 */
public class LittleAtaque {
	int id;
	String name;
	int tipo;

	public LittleAtaque(int id, String name, int tipo) {
		this.id = id;
		this.name = name;
		this.tipo = tipo;
	}

	// The text of the row
	@Override
	public String toString() {
		return name;
	}
}
