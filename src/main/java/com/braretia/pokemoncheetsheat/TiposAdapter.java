/*
 * Shows LittleTipo rows through fila_lista, so each row's text is the type name from toString and
 * its item id is the type id.
 */
package com.braretia.pokemoncheetsheat;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows with each type's name.
 */
public class TiposAdapter extends ArrayAdapter<LittleTipo> {

	public TiposAdapter(Context context, ArrayList<LittleTipo> tipos) {
		super(context, R.layout.fila_lista, tipos);
	}

	// The type id, which the screen passes on as "id"
	@Override
	public long getItemId(int position) {
		return getItem(position).id;
	}
}
