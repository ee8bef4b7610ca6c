/*
 * Shows the detail screen for one Pokemon, chosen by the integer "id" extra it is launched with.
 * onCreate opens AdaptadorBD and loads the Pokemon row and its one or two type rows. It also loads
 * the pre-evolution and evolution rows, with a name cursor for each, binds the views and calls
 * rellenaVistas. rellenaVistas reads all of those cursors, so it must run before they are closed.
 * It builds clickable type and evolution text whose spans open tipo_individual or another instance
 * of this screen. Only pokemon_cursor and npreev_cursor outlive onCreate, because click handlers
 * read them later, and onDestroy closes them.
 */
package com.braretia.pokemoncheetsheat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class pokemon extends Activity {
	
	// Variables globales
	
		// "System"
	int id_recibida;
	AdaptadorBD db;
	Intent in;
	
		
		// Cursores
	Cursor pokemon_cursor;	// Datos del Pokemon
	Cursor tipo1_cursor;	// Información sobre el tipo primario del Pokemon
	Cursor tipo2_cursor;	// igual con el secundario
	Cursor npreev_cursor;// Iria "not preev cursor", Informacion sobre el Pokemon del que evoluciona
	/**
	 * Single-row cursor whose column 0 is the pre-evolution's name; it is only opened when
	 * haspreev becomes true.
	 */
	Cursor preev_cursor_name;
	   Cursor npostev_cursor;
	   /**
	    * One name cursor per row of npostev_cursor, in the same order, so index j here matches the
	    * j-th evolution row.
	    */
	   ArrayList<Cursor> postev_cursor_names;
	   
	   /**
	    * Set in onCreate before rellenaVistas runs; these flags decide which cursors exist, which
	    * label lines are built and which cursors get closed.
	    */
	   boolean haspreev = false;
	   boolean haspostevs = false;
	   
		// Vistas
	TextView poke_tv_name;
	ImageView poke_iv_tipo1,
			  poke_iv_tipo2,
			  poke_iv_img;
	TextView poke_tv_natnum,
			 poke_tv_debut,
			 poke_tv_tipo,
			 poke_tv_evoinfo,
			 poke_tv_othernum;
	
	TextView return_home;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pokemon_layout);
        
        // Obtenemos el id del Pokemon que queremos mostrar
        id_recibida = getIntent().getIntExtra("id", 0);
        Log.d("ID RECIIBIDA", "" + id_recibida);
        
        // Obtenemos informacion de BD
		db = new AdaptadorBD(this);
		try {
			db.abrir();
		} catch (SQLException | IOException e) {
			e.printStackTrace();
		}
        
		// Columns read from this row: 0 is the name, 1 to 8 are regional numbers (0 means none), 9
		// and 10 are type ids (10 is 0 for a single type), 11 is the debut generation and 12 is
		// the mega name, or "-" when there is none.
		pokemon_cursor = db.getPokemon(id_recibida);
		pokemon_cursor.moveToFirst();
		
		tipo1_cursor = db.getTipoForPokemon(pokemon_cursor.getInt(9));
		tipo1_cursor.moveToFirst();
		
		// In these rows column 0 is the related Pokemon id and column 1 is the text shown after
		// its name in the evolution label.
		npreev_cursor = db.getPreev(id_recibida);
		
		npostev_cursor = db.getEvos(id_recibida);
		
		postev_cursor_names = new ArrayList<Cursor>();
		
		if(!(pokemon_cursor.getInt(10) == 0)){ // Si tiene tipo 2, lo obtengo
			tipo2_cursor = db.getTipoForPokemon(pokemon_cursor.getInt(10));
			tipo2_cursor.moveToFirst();
		}
		
		if(npreev_cursor.moveToFirst()){
			preev_cursor_name = db.getPokeName(npreev_cursor.getInt(0));
			preev_cursor_name.moveToFirst();
			haspreev = true;
		}
		
		// Each evolution id gets its own name cursor, left unpositioned here; rellenaVistas calls
		// moveToFirst on each one before reading it.
		if(npostev_cursor.moveToFirst()){
			haspostevs = true;
			do{
				postev_cursor_names.add(db.getPokeName(npostev_cursor.getInt(0)));
			}while(npostev_cursor.moveToNext());
		}
		
		
		// Enlazamos con las vistas, y las rellenamos
		poke_tv_name = (TextView)findViewById(R.id.poke_tv_name);
		poke_iv_tipo1 = (ImageView)findViewById(R.id.poke_iv_tipo1);
		poke_iv_tipo2 = (ImageView)findViewById(R.id.poke_iv_tipo2);
		poke_iv_img = (ImageView)findViewById(R.id.poke_iv_img);
		poke_tv_natnum = (TextView)findViewById(R.id.poke_tv_natnum);
		poke_tv_debut = (TextView)findViewById(R.id.poke_tv_debut);
		poke_tv_tipo = (TextView)findViewById(R.id.poke_tv_tipo);
		poke_tv_evoinfo = (TextView)findViewById(R.id.poke_tv_evoinfo);
		poke_tv_othernum = (TextView)findViewById(R.id.poke_tv_othernum);
		
		
		// Must run before the closes below, since it reads every cursor opened above.
		rellenaVistas();
		
		// A los iconos de tipo les damos el on click (dependiendo de si tiene 1 o 2 haremos un onclick o el otro)
		if(!(pokemon_cursor.getInt(10) == 0))
		poke_iv_tipo2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzaTipo(pokemon_cursor.getInt(10));
			}
		});
		
		poke_iv_tipo1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzaTipo(pokemon_cursor.getInt(9));
			}
		});
		
		
		// pokemon_cursor and npreev_cursor stay open for the click listeners until onDestroy.
		tipo1_cursor.close();
		// tipo2_cursor exists only for two-type Pokemon, so its close is guarded by the same
		// column 10 test.
		if(!(pokemon_cursor.getInt(10) == 0)) tipo2_cursor.close();
		if(haspreev) preev_cursor_name.close();
		npostev_cursor.close();
		for(Cursor c : postev_cursor_names) c.close();
		// The evolution spans already hold their target ids inside MyClickable, so closing
		// npostev_cursor and the name cursors does not affect their taps.
		db.cerrar();
		return_home = (TextView)findViewById(R.id.return_home);
        return_home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				returnHome();
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		// These two cursors stay open past onCreate because the type listeners and the
		// pre-evolution span read them when tapped.
		pokemon_cursor.close();
		npreev_cursor.close();
		super.onDestroy();
	}
	
	private void rellenaVistas(){
		poke_tv_name.setText(pokemon_cursor.getString(0));
		// Type icons are found by name, so type id 7 resolves the drawable "tipos7"; a name with
		// no matching drawable gives 0.
		int idTipo1 = getResources().getIdentifier("tipos"+Integer.toString(pokemon_cursor.getInt(9)), "drawable", getPackageName());
		poke_iv_tipo1.setImageResource(idTipo1);
		if(!(pokemon_cursor.getInt(10) == 0)){
			int idTipo2 = getResources().getIdentifier("tipos"+Integer.toString(pokemon_cursor.getInt(10)), "drawable", getPackageName());
			// Only the two-type case resizes the second icon, to 50 by 50.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50 , 50);
			poke_iv_tipo2.setLayoutParams(params);
			poke_iv_tipo2.setImageResource(idTipo2);
		}
		int idsprite = getResources().getIdentifier("sprite"+id_recibida, "drawable", getPackageName());
		poke_iv_img.setImageResource(idsprite);
		poke_tv_natnum.setText("National: #" + id_recibida);
		poke_tv_debut.setText("Debut gen: " + pokemon_cursor.getInt(11));
		if(!(pokemon_cursor.getInt(10) == 0)){
			// For types "Fire" and "Flying" the text is "Fire/Flying"; the first span covers 0 to
			// 4 and the second 5 to 11, which skips the slash.
			SpannableString twotiposss = new SpannableString(tipo1_cursor.getString(0) + "/" + tipo2_cursor.getString(0));
			ClickableSpan tipo1cs = new ClickableSpan() {
				
				@Override
				public void onClick(View textView) {
					lanzaTipo(pokemon_cursor.getInt(9));
				}
				
				// Keeps the default link drawing but removes the underline; the other spans in
				// this file do the same.
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
			};
			
			ClickableSpan tipo2cs = new ClickableSpan() {
				
				@Override
				public void onClick(View textView) {
					lanzaTipo(pokemon_cursor.getInt(10));
				}
				
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
			};

			twotiposss.setSpan(tipo1cs, 0, tipo1_cursor.getString(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			twotiposss.setSpan(tipo2cs, tipo1_cursor.getString(0).length()+ 1 , tipo1_cursor.getString(0).length()+1+ tipo2_cursor.getString(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			poke_tv_tipo.setText(twotiposss);
			// LinkMovementMethod lets the spans receive taps, and the transparent highlight hides
			// the press color.
			poke_tv_tipo.setMovementMethod(LinkMovementMethod.getInstance());
			poke_tv_tipo.setHighlightColor(Color.TRANSPARENT);
		}else{// Solo tiene un tipo
			SpannableString ss = new SpannableString(tipo1_cursor.getString(0));
			ClickableSpan clickableSpan = new ClickableSpan() {
				
				@Override
				public void onClick(View textView) {
					lanzaTipo(pokemon_cursor.getInt(9));
				}
				
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
			};
			ss.setSpan(clickableSpan, 0, tipo1_cursor.getString(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			poke_tv_tipo.setText(ss);
			poke_tv_tipo.setMovementMethod(LinkMovementMethod.getInstance());
			poke_tv_tipo.setHighlightColor(Color.TRANSPARENT);
		}
		// Toca currarse los int para mostrar evoluciones
			int numero_evoinfos = 0;
			String texto_label_evos = "";
			// Comprobamos si tiene evo previa
			if(haspreev){
				numero_evoinfos ++;
				texto_label_evos ="Evolves from " + preev_cursor_name.getString(0) + ": " + npreev_cursor.getString(1);
			}// Puede ser evolucion de una rama
			// Nombres de las posevos
			if(haspostevs){
				// The first evolution is written outside the loop so that its separator depends on
				// haspreev, while later ones always start with a newline; npostev_cursor advances
				// in step with the name list.
				npostev_cursor.moveToFirst();
				Cursor buff;
				if(haspreev)
					texto_label_evos+="\n";
				numero_evoinfos ++;
				buff = postev_cursor_names.get(0);
				buff.moveToFirst();
				texto_label_evos+="Evolves to "+buff.getString(0)+": " + npostev_cursor.getString(1);
				npostev_cursor.moveToNext();
				for(int j = 1; j < postev_cursor_names.size(); j++){
					texto_label_evos+="\n"; // Salto de linea
					numero_evoinfos ++;
					buff = postev_cursor_names.get(j);
					buff.moveToFirst();
					texto_label_evos+="Evolves to "+buff.getString(0)+": " + npostev_cursor.getString(1);
					npostev_cursor.moveToNext();
				}
			}
			
			// Añadimos mega
			if(!pokemon_cursor.getString(12).equals("-")){
				if(!(numero_evoinfos == 0))// No es la primera
					texto_label_evos+="\n";
				numero_evoinfos ++;
				texto_label_evos += "Evolves to " + pokemon_cursor.getString(12) + " with a megastone";
			}
			
			// Si no tiene evos
			if(numero_evoinfos == 0){
				texto_label_evos = "Without evolution chain";
			}
			
			
			
			SpannableString texto = new SpannableString(texto_label_evos);
			if(haspreev){// Si hay preev, rellenamos el clickable
				// Spans are placed by searching the finished text for each name, so each span
				// covers the first occurrence of that name.
				int index_nombre_preev = texto_label_evos.indexOf(preev_cursor_name.getString(0));
				ClickableSpan preevcs = new ClickableSpan() {
					
					@Override
					public void onClick(View textView) {
						// Reads npreev_cursor at tap time, which is why that cursor stays open
						// until onDestroy.
						lanzaPokemon(npreev_cursor.getInt(0));
					}
					
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setUnderlineText(false);
					}
				};
				
				
				texto.setSpan(preevcs, index_nombre_preev, index_nombre_preev+preev_cursor_name.getString(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(haspostevs){
				// Tengo que meter un array de pokes posevo, para luego ir tocandolos
				evocs = new ArrayList<ClickableSpan>();
				// Rewound because the label loop above left it past the last row.
				npostev_cursor.moveToFirst();// Movemos, para asegurarnos que esta en el primero
				Cursor buff;
				int index_nombre_postev;
				for(int j = 0; j < postev_cursor_names.size(); j++){
					buff = postev_cursor_names.get(j);
					buff.moveToFirst();
					index_nombre_postev = texto_label_evos.indexOf(buff.getString(0));
					// The target id is copied into MyClickable now, so a later tap does not need
					// npostev_cursor.
					evocs.add(new MyClickable(npostev_cursor.getInt(0)));
					texto.setSpan(evocs.get(j), index_nombre_postev, index_nombre_postev+buff.getString(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					npostev_cursor.moveToNext();
				}
				
			}
			// Poner el clickable ese
			poke_tv_evoinfo.setText(texto);
			// Habilitar clickeable
			poke_tv_evoinfo.setMovementMethod(LinkMovementMethod.getInstance());
			poke_tv_evoinfo.setHighlightColor(Color.TRANSPARENT);
			
			
		// Each nonzero regional number is appended to the view's current text, so any text the
		// layout already gives comes first.
		if(!(pokemon_cursor.getInt(1) == 0))
			poke_tv_othernum.setText(poke_tv_othernum.getText().toString() + " Kanto: #" + pokemon_cursor.getInt(1));
		if(!(pokemon_cursor.getInt(2) == 0))
			poke_tv_othernum.setText(poke_tv_othernum.getText().toString() + ", Jhoto: #" + pokemon_cursor.getInt(2));
		if(!(pokemon_cursor.getInt(3) == 0))
			poke_tv_othernum.setText(poke_tv_othernum.getText().toString()  + ", Hoenn: #" + pokemon_cursor.getInt(3));
		if(!(pokemon_cursor.getInt(4) == 0))
			poke_tv_othernum.setText(poke_tv_othernum.getText().toString()  + ", Sinnoh: #" + pokemon_cursor.getInt(4));
		if(!(pokemon_cursor.getInt(5) == 0))
			poke_tv_othernum.setText(poke_tv_othernum.getText().toString()  + ", Tesselia: #" + pokemon_cursor.getInt(5));
		if(!(pokemon_cursor.getInt(6) == 0))
			poke_tv_othernum.setText(poke_tv_othernum.getText().toString()  + ", Kalos centro: #" + pokemon_cursor.getInt(6));
		if(!(pokemon_cursor.getInt(7) == 0))
			poke_tv_othernum.setText(poke_tv_othernum.getText().toString()  + ", Kalos costa: #" + pokemon_cursor.getInt(7));
		if(!(pokemon_cursor.getInt(8) == 0))
			poke_tv_othernum.setText(poke_tv_othernum.getText().toString() + ", Kalos monta\u00f1a: #" + pokemon_cursor.getInt(8));
	}

	/**
	 * Opens tipo_individual with the same "id" extra name that screen reads.
	 */
	private void lanzaTipo(int idTipo){
		in = new Intent(this, tipo_individual.class);
		in.putExtra("id", idTipo);
		startActivity(in);
	}
	/**
	 * Opens this same screen for another Pokemon id.
	 */
	private void lanzaPokemon(int pkId){
		in = new Intent(this, pokemon.class);
		in.putExtra("id", pkId);
		startActivity(in);
	}

	
	private void returnHome() {
		in = new Intent(this, MainActivity.class);
		startActivity(in);
	}
	
	/**
	 * Span that stores one Pokemon id and opens that Pokemon's screen when tapped, drawn without
	 * an underline.
	 */
	private class MyClickable extends ClickableSpan{
		int id;
		
		public MyClickable(int i){
			this.id = i;
		}
		
		@Override
		public void onClick(View widget) {
			lanzaPokemon(id);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}
	/**
	 * Evolution spans built by rellenaVistas, in the same order as postev_cursor_names.
	 */
	ArrayList<ClickableSpan> evocs;

}
