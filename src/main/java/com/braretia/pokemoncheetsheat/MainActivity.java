/*
 * Shows the home screen without a title bar and starts the chosen screen when one of its three
 * text entries is tapped. The three listeners differ only in the activity class they hand to
 * lanzar.
 */
package com.braretia.pokemoncheetsheat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

/**
 * Home screen: one entry each for the Pokédex, the types and the attacks.
 */
public class MainActivity extends Activity {
	/**
	 * Holds the last intent started; each tap replaces it.
	 */
	Intent in;

	// Vistas
	TextView home_pokedex;
	TextView home_tipos;
	TextView home_ataques;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_layout);

		home_pokedex = (TextView)findViewById(R.id.home_pokedex);
		home_tipos = (TextView)findViewById(R.id.home_tipos);
		home_ataques = (TextView)findViewById(R.id.home_ataques);

		home_pokedex.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzar(pokedex.class);
			}
		});
		home_tipos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzar(tipos.class);
			}
		});
		home_ataques.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzar(ataques.class);
			}
		});
	}

	/**
	 * Starts the chosen screen without finishing this one, so Back returns home.
	 */
	private void lanzar(Class<? extends Activity> pantalla) {
		in = new Intent(this, pantalla);
		startActivity(in);
	}
}
