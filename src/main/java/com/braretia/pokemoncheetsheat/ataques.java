/*
 * Lists attacks from the database in a ListView and narrows that list by generation, type and
 * search text. onCreate fills the shared ataques list once with no filters and hands that same
 * list to AtaquesAdapter. Each spinner selection then calls rebuscaata, which refills the list in
 * place and notifies the adapter. The database is opened and closed around every query rather than
 * kept open, and tapping a row opens ataque_individual with the row's id as an extra.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;

public class ataques extends Activity {
    ListView LvAtaques;
    AtaquesAdapter adapter;
    /**
     * Raw list of LittleAtaque shared by reference with the adapter; it must be changed in place,
     * not replaced, or the adapter keeps showing the old list.
     */
    public ArrayList ataques;
    AdaptadorBD db;
    EditText valor_filtro;
    Spinner gens, type;
    Intent in;

    public ataques() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ataques_layout);
        gens = (Spinner) findViewById(R.id.spgen);
        type = (Spinner) findViewById(R.id.sptipo);
        // Both listeners call rebuscaata, which reads valor_filtro, adapter and db; those are
        // assigned further down in onCreate, so the search relies on selection callbacks arriving
        // after onCreate returns.
        gens.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {
                    rebuscaata(gens);
                } catch (SQLException | IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {
                    rebuscaata(type);
                } catch (SQLException | IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        valor_filtro = (EditText) findViewById(R.id.search_text_ata);
        ataques = new ArrayList();
        // CALL BASEDATOS
        db = new AdaptadorBD(this);
        // If abrir throws, the error is only printed and dameAtaques below still runs.
        try {
            db.abrir();
        } catch (SQLException | IOException e1) {
            e1.printStackTrace();
        }
        // Zeros and an empty string are the same arguments rebuscaata builds when both spinners
        // report id 0 and the search box is empty; columns are read as id, name, type.
        Cursor data = db.dameAtaques(0, 0, "");
        if (data.moveToFirst()){
            do {
                meteAtaque(data.getInt(0), data.getString(1), data.getInt(2));
            } while (data.moveToNext());
        }
        data.close();
        db.cerrar();

        adapter = new AtaquesAdapter(this, ataques);
        LvAtaques = (ListView) findViewById(R.id.listview_ataques);
        LvAtaques.setAdapter(adapter);
        LvAtaques.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lanzarAtaque((int)id);
            }
        });
    }

    public void meteAtaque(int id, String name, int tipo) {
        ataques.add(new LittleAtaque(id,name,tipo));
    }

    public void rebuscaata (View v) throws SQLException, IOException{

        // The v argument is not read; both spinners are read whichever one changed, so every
        // search applies all three filters together.
        int genselec = (int) gens.getSelectedItemId();
        int tiposelec = (int) type.getSelectedItemId();
        // Only the type id is remapped; the generation id goes to the query as is.
        tiposelec = idlistTOidtipo(tiposelec);
        String filtro = valor_filtro.getText().toString();
        Cursor data;
        db.abrir();
        // The list is cleared only after abrir succeeds, so a failed open leaves the previous
        // results on screen.
        ataques.clear();
        data = db.dameAtaques(genselec,tiposelec,filtro);
        if (data.moveToFirst()){
            do {
                meteAtaque(data.getInt(0), data.getString(1), data.getInt(2));
            } while (data.moveToNext());
        }
        // Notifying after the loop makes the adapter redraw once with the full result; an empty
        // cursor still notifies and shows an empty list.
        adapter.notifyDataSetChanged();
        data.close();
        db.cerrar();
    }

    // Maps the type spinner position to the type id used by the database (0 = all types)
    private int idlistTOidtipo(int idlista){
        switch (idlista){
            case 0:
                return 0;

            case 1:
                return 3;
            case 2:
                return 15;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 8;
            case 6:
                return 10;
            case 7:
                return 7;
            case 8:
                return 18;
            case 9:
                return 6;
            case 10:
                return 12;
            case 11:
                return 16;
            case 12:
                return 9;
            case 13:
                return 11;
            case 14:
                return 17;
            case 15:
                return 13;
            case 16:
                return 14;
            case 17:
                return 1;
            case 18:
                return 2;
        }
        // Positions outside 0 to 18 yield -1, which rebuscaata passes on to dameAtaques unchanged;
        // for example, position 2 returns 15.
        return -1;
    }
    /**
     * The id comes from onItemClick, so it is the item id AtaquesAdapter reports for the tapped
     * row, cast to int.
     */
    public void lanzarAtaque(int id){
        in = new Intent(this,ataque_individual.class);
        in.putExtra("id",id);
        startActivity(in);
    }
}
