/*
 * Holds one list row. toString gives the shown text, so num 164 and Pikachu give "#164 Pikachu",
 * while id is what a tap opens.
 */
package com.braretia.pokemoncheetsheat;

/**
 * One row of the Pokédex list: id is the national number, num the number in the chosen dex.
 */
public class LittlePokemon {
	int id;
	String name;
	int num;

	public LittlePokemon(int id, String name, int num) {
		this.id = id;
		this.name = name;
		this.num = num;
	}

	// The text of the row
	@Override
	public String toString() {
		return "#" + num + " " + name;
	}
}
