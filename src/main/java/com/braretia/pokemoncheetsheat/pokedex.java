/*
 * Shows a Pokédex list that can be switched between a national dex and several regional ones,
 * reordered, and filtered by search text. onCreate loads the national dex in default order into
 * the shared pokemons list and binds that list to PokedexAdapter. After that, either spinner's
 * selection runs rebusca, which maps the dex spinner's id to a dex key, requeries, and refills the
 * same list before notifying the adapter. The database is opened per query and closed afterwards,
 * and tapping a row starts the pokemon activity with that row's id.
 */
package com.braretia.pokemoncheetsheat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;

public class pokedex extends Activity {
    ListView LvPokedex;
    PokedexAdapter adapter;
    /**
     * Shared by reference with PokedexAdapter, so rebusca clears and refills this instance instead
     * of assigning a new list.
     */
    public ArrayList pokemons;
    AdaptadorBD db;
    EditText valor_filtro;
    Spinner pokedexSeleccionada, orderMode;
    Intent in;
    public pokedex() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pokedex_layout);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout holds the
        // search EditText.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        pokemons = new ArrayList();
        // CALL BASEDATOS
        db = new AdaptadorBD(this);
        // A failed abrir is only printed; the query below still runs.
        try {
            db.abrir();
        } catch (SQLException | IOException e1) {
            e1.printStackTrace();
        }
        // "NATDEX" with order 0 and an empty filter are the arguments rebusca builds when both
        // spinners report id 0 and the search box is empty, so a first selection callback at those
        // positions reloads the same rows.
        Cursor data = db.damePokes("NATDEX",0,"");
        if (data.moveToFirst()){
            do {
                // Cursor columns come back as id, number, name.
                metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
            } while (data.moveToNext());
        }
        data.close();
        db.cerrar();
        adapter = new PokedexAdapter(this, pokemons);
        LvPokedex = (ListView) findViewById(R.id.listview_pokedex);
        LvPokedex.setAdapter(adapter);
        // The spinners and search box are looked up after the adapter is set and before the
        // listeners are attached, so everything rebusca reads exists by the first selection
        // callback.
        pokedexSeleccionada = (Spinner) findViewById(R.id.spdex);
        orderMode = (Spinner) findViewById(R.id.sporder);
        valor_filtro = (EditText) findViewById(R.id.search_text);
        // Listener del spinner pokedexSeleccionada
        pokedexSeleccionada.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {
                    rebusca(pokedexSeleccionada);
                } catch (SQLException | IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        //Listener del spinner Orden
        orderMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {
                    rebusca(orderMode);
                } catch (SQLException | IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // Listener de la lista
        LvPokedex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,View view, int position,long id) {
                lanzarPokemon((int)id);
            }
        });
    }

    /**
     * LittlePokemon takes the name before the number, so the arguments are reordered here; callers
     * pass cursor columns in id, num, name order.
     */
    public void metePokemon(int id, int num, String name) {
        pokemons.add(new LittlePokemon(id,name,num));
    }

    public void rebusca (View v) throws SQLException, IOException{
        // The v argument is not read; both spinners and the search text are read on every call, so
        // any trigger applies dex, order and filter together.
        int selected = (int) pokedexSeleccionada.getSelectedItemId();
        // The order spinner's id is passed to damePokes unchanged for every dex.
        int order = (int) orderMode.getSelectedItemId();
        String filtro = valor_filtro.getText().toString();
        Cursor data = null;
        db.abrir();
        // Cases differ only in the dex key: id 0 is NATDEX and ids 1 to 8 are the regional keys in
        // spinner order, so id 3 queries "HOENN". Each case clears the list before querying and
        // notifies once after the loop; an id outside 0 to 8 leaves the list and adapter
        // untouched.
        switch (selected){
            case 0: pokemons.clear();
                data = db.damePokes("NATDEX",order,filtro);
                if (data.moveToFirst()){
                    do {
                        metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
                    } while (data.moveToNext());
                }
                adapter.notifyDataSetChanged();
                break;
            case 1: pokemons.clear();
                data = db.damePokes("KANTO",order,filtro);
                if (data.moveToFirst()){
                    do {
                        metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
                    } while (data.moveToNext());
                }
                adapter.notifyDataSetChanged();
                break;
            case 2:
                pokemons.clear();
                data = db.damePokes("JHOTO",order,filtro);
                if (data.moveToFirst()){
                    do {
                        metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
                    } while (data.moveToNext());
                }
                adapter.notifyDataSetChanged();
                break;
            case 3:
                pokemons.clear();
                data = db.damePokes("HOENN",order,filtro);
                if (data.moveToFirst()){
                    do {
                        metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
                    } while (data.moveToNext());
                }
                adapter.notifyDataSetChanged();
                break;
            case 4:
                pokemons.clear();
                data = db.damePokes("SINNOH",order,filtro);
                if (data.moveToFirst()){
                    do {
                        metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
                    } while (data.moveToNext());
                }
                adapter.notifyDataSetChanged();
                break;
            case 5:
                pokemons.clear();
                data = db.damePokes("TESSELIA",order,filtro);
                if (data.moveToFirst()){
                    do {
                        metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
                    } while (data.moveToNext());
                }
                adapter.notifyDataSetChanged();
                break;
            case 6:
                pokemons.clear();
                data = db.damePokes("KALOS_CENTRO",order,filtro);
                if (data.moveToFirst()){
                    do {
                        metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
                    } while (data.moveToNext());
                }
                adapter.notifyDataSetChanged();
                break;
            case 7:
                pokemons.clear();
                data = db.damePokes("KALOS_COSTA",order,filtro);
                if (data.moveToFirst()){
                    do {
                        metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
                    } while (data.moveToNext());
                }
                adapter.notifyDataSetChanged();
                break;
            case 8:
                pokemons.clear();
                data = db.damePokes("KALOS_MONTANNA",order,filtro);
                if (data.moveToFirst()){
                    do {
                        metePokemon(data.getInt(0), data.getInt(1), data.getString(2));
                    } while (data.moveToNext());
                }
                adapter.notifyDataSetChanged();
                break;
        }
        // Reached after every case, including a position no case matches. If abrir throws, the
        // exception goes to the listener, which only prints it. No case matched leaves data null.
        if (data != null) data.close();
        // cerrar runs even when no case matched, pairing with the abrir above.
        db.cerrar();
    }
    /**
     * Each tap builds a new Intent, stores it in the in field, and passes the row's item id under
     * the "id" extra.
     */
    public void lanzarPokemon(int id){
        in = new Intent(this,pokemon.class);
        in.putExtra("id",id);
        startActivity(in);
    }
}
