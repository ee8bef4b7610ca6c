/*
 * Checks the types list and the screen of a single type, using Ghost, whose type id is 6 although
 * it sits at row 8 of the name-sorted list.
 */
package com.braretia.pokemoncheetsheat;

import static com.braretia.pokemoncheetsheat.Vistas.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TiposTest {

	@Test
	public void listShowsEveryTypeAndATapOpensIt() {
		tipos pantalla = Robolectric.buildActivity(tipos.class).setup().get();
		ListView lista = pantalla.findViewById(R.id.listview_tipos);
		// All 18 types show, in the name order that dameTipos returns.
		assertEquals(18, lista.getAdapter().getCount());
		assertEquals("Ghost", lista.getAdapter().getItem(8).toString());

		shadowOf(lista).performItemClick(8);
		Intent in = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(tipo_individual.class.getName(), in.getComponent().getClassName());
		assertEquals(6, in.getIntExtra("id", 0));
	}

	@Test
	public void typeScreenShowsMatchupsWithImmunitiesAndReturnsHome() {
		Intent in = new Intent().putExtra("id", 6);
		tipo_individual ghost = Robolectric.buildActivity(tipo_individual.class, in).setup().get();
		assertEquals("Ghost", texto(ghost, R.id.nombretipo_tv));
		assertEquals("Debut gen: 1", texto(ghost, R.id.tipo_tv_debut));
		assertEquals("Strong (atk) vs: Psychic, Ghost", texto(ghost, R.id.tipo_tv_efectivo_contra));
		// A matchup with no effect is shown with "(non effect)" after the type name, in the same
		// line as the weak ones.
		assertEquals("Weak (atk) vs: Dark, Normal(non effect)", texto(ghost, R.id.tipo_tv_debil_contra));
		// Immunities also appear in the defensive list; here they are Normal and Fighting.
		assertEquals("Strong(def) vs: Poison, Bug, Normal(non effect), Fighting(non effect)", texto(ghost, R.id.tipo_tv_efectivo_a));
		assertEquals("Weak(def) vs: Ghost, Dark", texto(ghost, R.id.tipo_tv_debil_a));

		ghost.findViewById(R.id.return_home_tipoind).performClick();
		assertEquals(MainActivity.class.getName(), siguiente(ghost));
	}
}
