/*
 * Holds a type's id, used to open it, and the name the list shows through toString.
 */
package com.braretia.pokemoncheetsheat;

/**
 * One row of the types list.
 */
public class LittleTipo {
	int id;
	String name;

	public LittleTipo(int id, String name) {
		this.id = id;
		this.name = name;
	}

	// The text of the row
	@Override
	public String toString() {
		return name;
	}
}
