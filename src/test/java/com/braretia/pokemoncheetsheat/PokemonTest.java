/*
 * Opens the Pokemon screen for given national numbers and checks its name, numbers, types, sprite
 * and evolution text. Type and evolution names in the text are clickable spans. toca finds a name,
 * fires its span, and reports which screen and id it started, so each link is checked on its own.
 */
package com.braretia.pokemoncheetsheat;

import static com.braretia.pokemoncheetsheat.Vistas.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PokemonTest {

	/**
	 * Builds the screen as if it had been started with an intent whose "id" is the national
	 * number.
	 */
	private static pokemon abre(int id) {
		Intent in = new Intent().putExtra("id", id);
		return Robolectric.buildActivity(pokemon.class, in).setup().get();
	}

	private static int imagen(Activity pantalla, int vista) {
		// Robolectric's shadow records the resource a drawable was made from, so images can be
		// compared as R.drawable ids.
		return shadowOf(((ImageView) pantalla.findViewById(vista)).getDrawable()).getCreatedFromResId();
	}

	// Taps the name in the view's text and returns the screen it starts and its "id"
	private static String toca(Activity pantalla, int vista, String nombre) {
		TextView tv = pantalla.findViewById(vista);
		Spanned texto = (Spanned) tv.getText();
		int inicio = texto.toString().indexOf(nombre);
		// indexOf finds the first place the name occurs, so this fires the first ClickableSpan
		// over that occurrence.
		texto.getSpans(inicio, inicio + nombre.length(), ClickableSpan.class)[0].onClick(tv);
		Intent in = shadowOf(pantalla).getNextStartedActivity();
		// getShortClassName gives the class name with a leading dot, as in ".pokemon:1".
		return in.getComponent().getShortClassName() + ":" + in.getIntExtra("id", 0);
	}

	@Test
	public void twoTypesPreEvolutionAndEvolutionAreShownAndOpenTheirScreens() {
		pokemon ivysaur = abre(2);
		assertEquals("Ivysaur", texto(ivysaur, R.id.poke_tv_name));
		assertEquals("National: #2", texto(ivysaur, R.id.poke_tv_natnum));
		assertEquals("Debut gen: 1", texto(ivysaur, R.id.poke_tv_debut));
		assertEquals("Grass/Poison", texto(ivysaur, R.id.poke_tv_tipo));
		assertEquals(R.drawable.sprite2, imagen(ivysaur, R.id.poke_iv_img));
		// Only the second type's icon is checked. Poison's icon is tipos17, which matches the type
		// id 17 that its link opens.
		assertEquals(R.drawable.tipos17, imagen(ivysaur, R.id.poke_iv_tipo2));
		assertEquals("Evolves from Bulbasaur: Level 16\nEvolves to Venusaur: Level 32", texto(ivysaur, R.id.poke_tv_evoinfo));
		assertEquals(" Kanto: #2, Kalos centro: #81", texto(ivysaur, R.id.poke_tv_othernum));

		assertEquals(".tipo_individual:17", toca(ivysaur, R.id.poke_tv_tipo, "Poison"));
		assertEquals(".tipo_individual:12", toca(ivysaur, R.id.poke_tv_tipo, "Grass"));
		assertEquals(".pokemon:1", toca(ivysaur, R.id.poke_tv_evoinfo, "Bulbasaur"));
		assertEquals(".pokemon:3", toca(ivysaur, R.id.poke_tv_evoinfo, "Venusaur"));
	}

	@Test
	public void megaAndBranchEvolutionsAreListed() {
		// A mega form is listed as an evolution, with "with a megastone" in place of a method.
		assertEquals("Evolves from Ivysaur: Level 32\nEvolves to Mega Venusaur with a megastone",
				texto(abre(3), R.id.poke_tv_evoinfo));
		pokemon eevee = abre(133);
		assertEquals("Evolves to Vaporeon: Water Stone\nEvolves to Jolteon: Thunder Stone\nEvolves to Flareon: Fire Stone",
				texto(eevee, R.id.poke_tv_evoinfo));
		assertEquals(".pokemon:135", toca(eevee, R.id.poke_tv_evoinfo, "Jolteon"));
		assertEquals(".pokemon:136", toca(eevee, R.id.poke_tv_evoinfo, "Flareon"));
	}

	@Test
	public void withoutEvolutionsAndReturnHome() {
		// Mew has neither a pre-evolution nor an evolution, so the fallback text shows.
		pokemon mew = abre(151);
		assertEquals("Without evolution chain", texto(mew, R.id.poke_tv_evoinfo));
		mew.findViewById(R.id.return_home).performClick();
		assertEquals(MainActivity.class.getName(), siguiente(mew));
	}
}
