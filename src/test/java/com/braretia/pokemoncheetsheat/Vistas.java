/*
 * Shared helpers for the screen tests. Each helper reads or acts on one view and relies on
 * Robolectric shadows for what a device would do.
 */
package com.braretia.pokemoncheetsheat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * What the screen tests read and do on a screen, as a user sees and taps it.
 */
class Vistas {

	static String texto(Activity pantalla, int vista) {
		return ((TextView) pantalla.findViewById(vista)).getText().toString();
	}

	// The list's rows as shown, each followed by ";"
	static String filas(ListView lista) {
		String filas = "";
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			filas += lista.getAdapter().getItem(i) + ";";
		return filas;
	}

	// Chooses a spinner entry and lets the screen react to it
	static void elige(Spinner spinner, int posicion) {
		spinner.setSelection(posicion);
		// The selection listener runs from the main looper, so idling it lets the screen react
		// before the test reads the list.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The class of the screen that the last tap started
	static String siguiente(Activity pantalla) {
		// Takes the next started intent off the shadow's queue, so each call sees a new one.
		return shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName();
	}
}
