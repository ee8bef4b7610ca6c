/*
 * Checks the queries against the data the asset script loads. The tests run under Robolectric, so
 * a real SQLite database is built on the test application's context. Each test opens the adapter
 * first and closes it afterwards. Cursors are turned into lists of strings so that whole results
 * can be compared at once.
 */
package com.braretia.pokemoncheetsheat;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptadorBDTest {
	AdaptadorBD db;

	@Before
	public void abrir() throws Exception {
		db = new AdaptadorBD(RuntimeEnvironment.getApplication());
		db.abrir();
	}

	@After
	public void cerrar() {
		db.cerrar();
	}

	// Each row's columns joined with ":"
	private static List<String> filas(Cursor c) {
		List<String> filas = new ArrayList<String>();
		while (c.moveToNext()) {
			String fila = c.getString(0);
			for (int i = 1; i < c.getColumnCount(); i++)
				fila += ":" + c.getString(i);
			filas.add(fila);
		}
		c.close();
		return filas;
	}

	@Test
	public void dexListsOnlyItsOwnPokemonByTheirNumberInIt() {
		assertEquals(Arrays.asList("172:163:Pichu", "25:164:Pikachu", "26:165:Raichu"), filas(db.damePokes("HOENN", 0, "")));
		assertEquals(Arrays.asList("1:80:Bulbasaur", "2:81:Ivysaur", "3:82:Venusaur"), filas(db.damePokes("KALOS_CENTRO", 0, "saur")));
		// "CHAR" matches Charmander, so the name match ignores case here. Order 1 sorts by name,
		// which puts Charizard before Charmander even though its id is 6.
		assertEquals(Arrays.asList("6:6:Charizard", "4:4:Charmander", "5:5:Charmeleon"), filas(db.damePokes("NATDEX", 1, "CHAR")));
		// A dex with no members gives an empty list.
		assertEquals(Arrays.asList(), filas(db.damePokes("TESSELIA", 0, "")));
	}

	@Test
	public void attackFiltersByGenTypeAndNameWithZeroForAny() {
		assertEquals(21, filas(db.dameAtaques(0, 0, "")).size());
		assertEquals(15, filas(db.dameAtaques(1, 0, "")).size());
		// Type 1 across all generations gives two attacks, sorted by name rather than by id.
		assertEquals(Arrays.asList("19:Flash Cannon:1", "17:Iron Tail:1"), filas(db.dameAtaques(0, 1, "")));
		assertEquals(Arrays.asList("19:Flash Cannon:1"), filas(db.dameAtaques(4, 1, "")));
		assertEquals(Arrays.asList("15:Dragon Rage:4"), filas(db.dameAtaques(1, 4, "drag")));
	}

	@Test
	public void evolutionsGoBothWaysAndBranch() {
		assertEquals(Arrays.asList("172:High friendship"), filas(db.getPreev(25)));
		assertEquals(Arrays.asList("134:Water Stone", "135:Thunder Stone", "136:Fire Stone"), filas(db.getEvos(133)));
		assertEquals(Arrays.asList(), filas(db.getPreev(133)));
	}
}
