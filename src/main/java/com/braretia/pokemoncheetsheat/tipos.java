/*
 * Lists every type returned by dameTipos as LittleTipo entries in a ListView, through
 * TiposAdapter. The database is read and closed in onCreate before the adapter is built, so the
 * list holds only in-memory data. Tapping a row opens tipo_individual, passing the row id cast to
 * int as the "id" extra.
 */
package com.braretia.pokemoncheetsheat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public class tipos extends Activity {
	// "System"
	ListView LvTipos;
	AdaptadorBD db;
	Intent in;
	TiposAdapter adapter;
	
	public ArrayList tipos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tipos_layout);
		
        tipos = new ArrayList<LittleTipo>();
        
        db = new AdaptadorBD(this);
		try {
			db.abrir();
		} catch (SQLException | IOException e) {
			e.printStackTrace();
		}
		Cursor allData = db.dameTipos();
		// An empty cursor skips the loop and leaves the list empty; column 0 is the id and column
		// 1 the name.
		if(allData.moveToFirst()){
			do{
				meteTipo(allData.getInt(0), allData.getString(1));
			}while(allData.moveToNext());
		}
		allData.close();
		db.cerrar();
		
		adapter = new TiposAdapter(this, tipos);
		
		LvTipos = (ListView)findViewById(R.id.listview_tipos);
		LvTipos.setAdapter(adapter);
        LvTipos.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	 @Override
        	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		 lanzarTipo((int)id);
        	 }
        });
	}
	
	private void meteTipo(int id, String name){
		tipos.add(new LittleTipo(id,name));
	}
	
	private void lanzarTipo(int id){
		in = new Intent(this, tipo_individual.class);
		in.putExtra("id", id);
		startActivity(in);
	}
}
