/*
 * Taps each home entry in turn and checks the screen it starts. The two arrays pair each entry's
 * view id with the expected activity by index, so they must keep the same length and order.
 */
package com.braretia.pokemoncheetsheat;

import static com.braretia.pokemoncheetsheat.Vistas.siguiente;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachEntryStartsItsScreen() {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] entradas = { R.id.home_pokedex, R.id.home_tipos, R.id.home_ataques };
		Class<?>[] pantallas = { pokedex.class, tipos.class, ataques.class };
		for (int i = 0; i < entradas.length; i++) {
			home.findViewById(entradas[i]).performClick();
			assertEquals(pantallas[i].getName(), siguiente(home));
		}
	}
}
