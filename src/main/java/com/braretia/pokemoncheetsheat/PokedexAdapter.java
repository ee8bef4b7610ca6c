/*
 * Shows LittlePokemon rows through fila_lista, with each row's text taken from toString; getItemId
 * replaces the row position with the national number.
 */
package com.braretia.pokemoncheetsheat;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows "#num name" over the pokedex screen's own list, which it refills in place.
 */
public class PokedexAdapter extends ArrayAdapter<LittlePokemon> {

	public PokedexAdapter(Context context, ArrayList<LittlePokemon> pokemons) {
		super(context, R.layout.fila_lista, pokemons);
	}

	// The national number, which the screen passes on as "id"
	@Override
	public long getItemId(int position) {
		return getItem(position).id;
	}
}
