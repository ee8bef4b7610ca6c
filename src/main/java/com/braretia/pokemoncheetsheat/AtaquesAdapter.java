/*
 * Shows attacks as text rows from fila_lista, with each row's type icon on its left; the
 * ArrayAdapter takes the row text from LittleAtaque.toString().
 */
package com.braretia.pokemoncheetsheat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows with each attack's name beside its type icon ("tiposN"), over the attacks screen's own
 * list, which it refills in place.
 */
public class AtaquesAdapter extends ArrayAdapter<LittleAtaque> {

	public AtaquesAdapter(Context context, ArrayList<LittleAtaque> ataques) {
		super(context, R.layout.fila_lista, ataques);
	}

	// The attack id, which the screen passes on as "id"
	@Override
	public long getItemId(int position) {
		return getItem(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView fila = (TextView) super.getView(position, convertView, parent);
		// Looks the drawable up by name at run time, so tipo 4 gives tipos4. A name that is not
		// found returns 0, and an icon of 0 leaves the row with no left drawable.
		int icono = getContext().getResources().getIdentifier("tipos" + getItem(position).tipo, "drawable",
				getContext().getPackageName());
		fila.setCompoundDrawablesWithIntrinsicBounds(icono, 0, 0, 0);
		return fila;
	}
}
