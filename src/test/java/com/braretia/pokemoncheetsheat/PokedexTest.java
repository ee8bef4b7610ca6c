/*
 * Exercises the pokedex screen through its dex and order spinners and its search box, then checks
 * that a tapped row opens the Pokemon screen with its national number rather than its row.
 */
package com.braretia.pokemoncheetsheat;

import static com.braretia.pokemoncheetsheat.Vistas.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PokedexTest {

	@Test
	public void dexOrderAndNameChangeTheListAndATapOpensThePokemon() {
		pokedex pantalla = Robolectric.buildActivity(pokedex.class).setup().get();
		ListView lista = pantalla.findViewById(R.id.listview_pokedex);
		// With the spinners at their first entries and no text typed, 14 rows show.
		assertEquals(14, lista.getAdapter().getCount());

		elige(pantalla.findViewById(R.id.spdex), 4);
		assertEquals("#103 Pichu;#104 Pikachu;#105 Raichu;#163 Eevee;#164 Vaporeon;#165 Jolteon;#166 Flareon;", filas(lista));
		elige(pantalla.findViewById(R.id.sporder), 1);
		assertEquals("#163 Eevee;#166 Flareon;#165 Jolteon;#103 Pichu;#104 Pikachu;#105 Raichu;#164 Vaporeon;", filas(lista));
		((EditText) pantalla.findViewById(R.id.search_text)).setText("ai");
		elige(pantalla.findViewById(R.id.spdex), 2);
		// With "ai" typed and dex entry 2 chosen, only Raichu is left, numbered 23 in that dex;
		// the tap below passes its national number, 26.
		assertEquals("#23 Raichu;", filas(lista));

		shadowOf(lista).performItemClick(0);
		Intent in = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(pokemon.class.getName(), in.getComponent().getClassName());
		assertEquals(26, in.getIntExtra("id", 0));
	}
}
