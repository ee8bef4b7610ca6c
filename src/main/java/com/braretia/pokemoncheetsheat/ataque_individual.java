/*
 * Reads one attack and then its type's name from the database, fills the screen's views, and
 * closes both cursors and the database before the screen is used. The type query must come after
 * the attack query, because the type id it needs is column 1 of the attack row. The text at the
 * bottom starts the home screen.
 */
package com.braretia.pokemoncheetsheat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Screen for one attack, chosen by the "id" extra. Shows its name, its type's name and icon and
 * its debut generation.
 */
public class ataque_individual extends Activity {
	// "System"
	int id_recibida;
	AdaptadorBD db;
	Intent in;

	// Cursores
	Cursor ataque_cursor;
	Cursor tipo_cursor;

	// Vistas
	TextView ataque_tv_nombre;
	TextView ataque_tv_tipo;
	TextView ataque_tv_debut;
	ImageView icono;

	TextView return_home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ataqueindividual_layout);

		// An intent without an "id" extra gives 0.
		id_recibida = getIntent().getIntExtra("id", 0);

		db = new AdaptadorBD(this);
		try {
			db.abrir();
		} catch (SQLException | IOException e) {
			e.printStackTrace();
		}

		// The columns read are: 0 name, 1 type id, 2 debut generation.
		ataque_cursor = db.getAtaque(id_recibida);
		// moveToFirst must run before any get, because a new cursor sits before its first row.
		ataque_cursor.moveToFirst();
		tipo_cursor = db.getTipoForPokemon(ataque_cursor.getInt(1));
		tipo_cursor.moveToFirst();

		ataque_tv_nombre = (TextView)findViewById(R.id.ataque_tv_nombre);
		ataque_tv_tipo = (TextView)findViewById(R.id.ataque_tv_tipo);
		ataque_tv_debut = (TextView)findViewById(R.id.ataque_tv_debut);
		icono = (ImageView)findViewById(R.id.ataque_iv_tipo);

		ataque_tv_nombre.setText(ataque_cursor.getString(0));
		// Looks the icon up by name: tipos followed by the type id, so type 4 gives tipos4.
		int id = getResources().getIdentifier("tipos" + ataque_cursor.getInt(1), "drawable", getPackageName());
		icono.setImageResource(id);
		ataque_tv_tipo.setText("Type: " + tipo_cursor.getString(0));
		ataque_tv_debut.setText("Debut gen: " + ataque_cursor.getInt(2));

		// All values are already copied into the views, so the cursors and the database can be
		// closed here.
		ataque_cursor.close();
		tipo_cursor.close();
		db.cerrar();

		return_home = (TextView)findViewById(R.id.return_home_ataque);
		return_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				returnHome();
			}
		});
	}

	private void returnHome() {
		in = new Intent(this, MainActivity.class);
		startActivity(in);
	}
}
