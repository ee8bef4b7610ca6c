/*
 * Shows the detail screen for one type, chosen by the integer "id" extra. onCreate opens
 * AdaptadorBD and reads the type row. It fills the views through rellenaVistas and only then
 * closes the cursor and the database. The matchup columns hold tokens separated by slashes; each
 * token is a type number, a number prefixed with "!", or "NULL". convierteATextoTipos splits them,
 * turns each one into a name with tipoToString and joins the names with commas.
 */
package com.braretia.pokemoncheetsheat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class tipo_individual extends Activity {
	// "System"
	int id_recibida;
	AdaptadorBD db;
	Intent in;
	
	// Cursores
	Cursor tipo_cursor;
	
	// Vistas
	TextView nombretipo_tv;
	TextView tipo_tv_debut;
	TextView tipo_tv_efectivo_contra;
	TextView tipo_tv_debil_contra;
	TextView tipo_tv_efectivo_a;
	TextView tipo_tv_debil_a;
	ImageView icono;
	
	// Contadores
	int ii;
	/**
	 * Names produced by the current convierteATextoTipos call; the list is cleared at the start of
	 * each call, so index i matches the i-th token.
	 */
	ArrayList<String> busqueda = new ArrayList<String>(); // "Cadenota"
	/**
	 * Numeric id of each token, appended alongside busqueda, with -1 for "NULL".
	 */
	ArrayList<Integer> ids_busqueda = new ArrayList<Integer>(); 
	
	TextView return_home;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tipoindividual_layout);
        
        // Obtenemos el id del Tipo que queremos mostrar
        id_recibida = getIntent().getIntExtra("id", 0);
        Log.d("ID RECIIBIDA", "" + id_recibida);
        
        // Obtenemos informacion de BD
		db = new AdaptadorBD(this);
		try {
			db.abrir();
		} catch (SQLException | IOException e) {
			e.printStackTrace();
		}
		
		tipo_cursor = db.getTipo(id_recibida);
		tipo_cursor.moveToFirst();
		
		// Enlazamos vistas
		nombretipo_tv = (TextView)findViewById(R.id.nombretipo_tv);
		tipo_tv_debut = (TextView)findViewById(R.id.tipo_tv_debut);
		tipo_tv_efectivo_contra = (TextView)findViewById(R.id.tipo_tv_efectivo_contra);
		tipo_tv_debil_contra = (TextView)findViewById(R.id.tipo_tv_debil_contra);
		tipo_tv_efectivo_a = (TextView)findViewById(R.id.tipo_tv_efectivo_a);
		tipo_tv_debil_a = (TextView)findViewById(R.id.tipo_tv_debil_a);
		icono = (ImageView)findViewById(R.id.tipo_iv);
		
		rellenaVistas();
		
		// Closed only after rellenaVistas has read every column it needs.
		tipo_cursor.close();
		db.cerrar();
		
		return_home = (TextView)findViewById(R.id.return_home_tipoind);
        return_home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				returnHome();
			}
		});
        
		
	}
	
	// Ornamos las vistas
	private void rellenaVistas(){
		// Column 0 is the name, 1 the debut generation and 2 to 5 the matchup lists; the defensive
		// lines read column 5 for strong and column 4 for weak.
		nombretipo_tv.setText(tipo_cursor.getString(0)); // Nombre tipo
		int id = getResources().getIdentifier("tipos"+id_recibida, "drawable", getPackageName());
		icono.setImageResource(id); // Imagen tipo
		tipo_tv_debut.setText("Debut gen: " + tipo_cursor.getInt(1)); // Debut en generacion
		tipo_tv_efectivo_contra.setText("Effective vs: " + convierteATextoTipos(tipo_cursor.getString(2))); // Efectivo contra
		tipo_tv_efectivo_contra.setText("Strong (atk) vs: " + convierteATextoTipos(tipo_cursor.getString(2))); // Efectivo contra
		tipo_tv_debil_contra.setText("Weak (atk) vs: " + convierteATextoTipos(tipo_cursor.getString(3))); // Debil contra
		tipo_tv_efectivo_a.setText("Strong(def) vs: " + convierteATextoTipos(tipo_cursor.getString(5))); // Efectivo a
		tipo_tv_debil_a.setText("Weak(def) vs: " + convierteATextoTipos(tipo_cursor.getString(4))); // Debil a
	}

	// Convertir una cadena de "ids" a texto sencillo
	private String convierteATextoTipos(String listaIds){ 
		// Un StringTokenizer para partir por la barra
		StringTokenizer tokenizer_alfa = new StringTokenizer(listaIds, "/");
		
		// Example: "7/!6/12" becomes "Fire, Ghost(non effect), Grass".
		String procesado = "";

		int i = 0;
		busqueda.clear();
		
		while(tokenizer_alfa.hasMoreTokens()){
			String buff = tokenizer_alfa.nextToken();
			busqueda.add(tipoToString(buff));
			ids_busqueda.add(tipoToId(buff));
			// The first name gets no leading comma.
			if(i == 0)
				procesado+=busqueda.get(i);
			else
				procesado+=", "+busqueda.get(i);
			i++;
		}
		

		return procesado;
	}
	
	// Tipo a cadena
	private String tipoToString(String tipo){
		String resultado = "";
		boolean noAfecta = false;
		// "NULL" stands for every type.
		if(tipo.equals("NULL")){
			resultado = "any types";
		}else{
			char[] buff = tipo.toCharArray(); // creo un array de char con los datos de entrada
			// A leading "!" marks no effect; it is overwritten with '0' so that parsing still
			// works, e.g. "!6" parses as "06", which is 6. Any other non-numeric token makes
			// parseInt throw NumberFormatException.
			if(buff[0] == '!'){
				noAfecta = true;
				buff[0] = '0';
			}
			String idt = new String(buff);
			// Convetir a int el buff
			int idTipo= Integer.parseInt(idt);
			
			// Numbers outside 1 to 18 leave the name empty, though "(non effect)" can still be
			// appended.
			switch (idTipo) {
			case 1:
				resultado = "Steel";
				break;
			case 2:
				resultado = "Water";
				break;
			case 3:
				resultado = "Bug";
				break;
			case 4:
				resultado = "Dragon";
				break;
			case 5:
				resultado = "Electric";
				break;
			case 6:
				resultado = "Ghost";
				break;
			case 7:
				resultado = "Fire";
				break;
			case 8:
				resultado = "Fairy";
				break;
			case 9:
				resultado = "Ice";
				break;
			case 10:
				resultado = "Fighting";
				break;
			case 11:
				resultado = "Normal";
				break;
			case 12:
				resultado = "Grass";
				break;
			case 13:
				resultado = "Psychic";
				break;
			case 14:
				resultado = "Rock";
				break;
			case 15:
				resultado = "Dark";
				break;
			case 16:
				resultado = "Ground";
				break;
			case 17:
				resultado = "Poison";
				break;
			case 18:
				resultado = "Flying";
				break;
			}
			
			if(noAfecta){
				resultado+="(non effect)";
			}
		}
		
		
		return resultado;
		
	}
	// Tipo a id
	private int tipoToId(String tipo){
		int i;
		if(tipo.equals("NULL")){
			i = -1;
		}else{
			char[] buff = tipo.toCharArray(); // creo un array de char con los datos de entrada
			// Same "!" handling as tipoToString, but the flag is dropped and only the number is
			// kept.
			if(buff[0] == '!'){
				buff[0] = '0';
			}
			String idt = new String(buff);
			// Convetir a int el buff
			i = Integer.parseInt(idt);
		}
		return i;
	}
	
	//Lanzar tipo con id
	private void lanzaTipo(int idTipo){
		in = new Intent(this, tipo_individual.class);
		in.putExtra("id", idTipo);
		startActivity(in);
	}
	
	
	private void returnHome() {
		in = new Intent(this, MainActivity.class);
		startActivity(in);
	}

}
