/*
 * Drives the attacks screen the way a user would. It picks generation and type spinner entries and
 * types a name, checking the rows after each change. It then taps the first row and opens the
 * attack screen with the intent that tap started.
 */
package com.braretia.pokemoncheetsheat;

import static com.braretia.pokemoncheetsheat.Vistas.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AtaquesTest {

	@Test
	public void genTypeAndNameChangeTheListAndATapOpensTheAttack() {
		ataques pantalla = Robolectric.buildActivity(ataques.class).setup().get();
		ListView lista = pantalla.findViewById(R.id.listview_ataques);
		assertEquals(21, lista.getAdapter().getCount());

		elige(pantalla.findViewById(R.id.spgen), 4);
		assertEquals("Flash Cannon;", filas(lista));
		elige(pantalla.findViewById(R.id.spgen), 0);
		// Spinner positions need not equal ids: position 3 of the type spinner lists Dragon
		// attacks, yet their icon checked below is tipos4.
		elige(pantalla.findViewById(R.id.sptipo), 3);
		assertEquals("Dragon Claw;Dragon Rage;", filas(lista));
		((EditText) pantalla.findViewById(R.id.search_text_ata)).setText("claw");
		elige(pantalla.findViewById(R.id.spgen), 3);
		assertEquals("Dragon Claw;", filas(lista));
		TextView fila = (TextView) lista.getAdapter().getView(0, null, lista);
		assertEquals(R.drawable.tipos4, shadowOf(fila.getCompoundDrawables()[0]).getCreatedFromResId());

		shadowOf(lista).performItemClick(0);
		Intent in = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(ataque_individual.class.getName(), in.getComponent().getClassName());
		// The tap passes the attack id, 18 for Dragon Claw, not the row position 0.
		assertEquals(18, in.getIntExtra("id", 0));

		ataque_individual ataque = Robolectric.buildActivity(ataque_individual.class, in).setup().get();
		assertEquals("Dragon Claw", texto(ataque, R.id.ataque_tv_nombre));
		assertEquals("Type: Dragon", texto(ataque, R.id.ataque_tv_tipo));
		assertEquals("Debut gen: 3", texto(ataque, R.id.ataque_tv_debut));
	}
}
