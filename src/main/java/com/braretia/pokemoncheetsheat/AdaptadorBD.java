/*
 * Opens the app's SQLite database and answers every screen's queries over it. abrir() must run
 * before any query and cerrar() after the last one, since all of them share the one db field.
 * Queries by id bind it as the single argument through porId. The list queries wrap their name
 * filter in % for LIKE, and the attacks query can add conditions for generation and type.
 */
package com.braretia.pokemoncheetsheat;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's database. The first abrir() builds it from the SQL script in the assets (one statement
 * a line); later ones reuse it. Each query returns a Cursor with the columns its screen reads.
 */
public class AdaptadorBD {
	/**
	 * File name in the app's private database folder; openOrCreateDatabase creates it empty on the
	 * first run.
	 */
	static final String NOMBRE_BD = "pokemon.db";
	static final String SCRIPT = "pokemon.sql";

	// Dex key (as the pokedex screen passes it) to the column holding that dex's numbers
	private static final Map<String, String> COLUMNA_DEX = new HashMap<String, String>();
	static {
		// NATDEX maps to id, so the national list numbers each Pokemon by its own id.
		COLUMNA_DEX.put("NATDEX", "id");
		COLUMNA_DEX.put("KANTO", "kanto");
		COLUMNA_DEX.put("JHOTO", "jhoto");
		COLUMNA_DEX.put("HOENN", "hoenn");
		COLUMNA_DEX.put("SINNOH", "sinnoh");
		COLUMNA_DEX.put("TESSELIA", "tesselia");
		COLUMNA_DEX.put("KALOS_CENTRO", "kalos_centro");
		COLUMNA_DEX.put("KALOS_COSTA", "kalos_costa");
		COLUMNA_DEX.put("KALOS_MONTANNA", "kalos_montanna");
	}

	private final Context context;
	/**
	 * Null until abrir(); every query and cerrar() go through it.
	 */
	private SQLiteDatabase db;

	public AdaptadorBD(Context context) {
		this.context = context;
	}

	public AdaptadorBD abrir() throws SQLException, IOException {
		db = context.openOrCreateDatabase(NOMBRE_BD, Context.MODE_PRIVATE, null);
		// A version of 0 means the script has never run to the end. The version is set to 1 inside
		// the same transaction, so a build that throws is rolled back and is retried on the next
		// abrir().
		if (db.getVersion() == 0) {
			db.beginTransaction();
			try (BufferedReader script = new BufferedReader(new InputStreamReader(
					context.getAssets().open(SCRIPT), StandardCharsets.UTF_8))) {
				String linea;
				// Each non-blank line goes to execSQL as one statement, so every statement in the
				// script must fit on a single line.
				while ((linea = script.readLine()) != null) {
					if (!linea.trim().isEmpty())
						db.execSQL(linea);
				}
				db.setVersion(1);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
		return this;
	}

	public void cerrar() {
		db.close();
	}

	// A query whose one parameter is an id
	private Cursor porId(String sql, int id) {
		// Binds the id to the query's one ? as a decimal string, since rawQuery takes only string
		// arguments.
		return db.rawQuery(sql, new String[] { Integer.toString(id) });
	}

	public Cursor dameTipos() {
		return db.rawQuery("SELECT id, nombre FROM tipos ORDER BY nombre", null);
	}

	public Cursor getTipo(int id) {
		// Columns come back in this order: 0 name, 1 debut, then the four matchup lists. Callers
		// read them by index, so this order must not change.
		return porId("SELECT nombre, debut, fuerte_atk, debil_atk, debil_def, fuerte_def FROM tipos WHERE id = ?", id);
	}

	public Cursor getTipoForPokemon(int idTipo) {
		return porId("SELECT nombre FROM tipos WHERE id = ?", idTipo);
	}

	/** order 0 sorts by the number in that dex, 1 by name. */
	public Cursor damePokes(String dex, int order, String filtro) {
		// Only the nine keys above give a column name. The name is spliced into the SQL text
		// because a column cannot be a bound parameter.
		String columna = COLUMNA_DEX.get(dex);
		// Only rows with a number above 0 in that column are listed. Example: damePokes("HOENN",
		// 0, "") gives rows such as 25:164:Pikachu, ordered by the hoenn number.
		return db.rawQuery("SELECT id, " + columna + ", nombre FROM pokemon WHERE " + columna
				+ " > 0 AND nombre LIKE ? ORDER BY " + (order == 1 ? "nombre" : columna),
				new String[] { "%" + filtro + "%" });
	}

	public Cursor getPokemon(int id) {
		return porId("SELECT nombre, kanto, jhoto, hoenn, sinnoh, tesselia, kalos_centro, kalos_costa,"
				+ " kalos_montanna, tipo1, tipo2, debut, mega FROM pokemon WHERE id = ?", id);
	}

	public Cursor getPreev(int id) {
		return porId("SELECT desde, como FROM evoluciones WHERE hasta = ?", id);
	}

	public Cursor getEvos(int id) {
		return porId("SELECT hasta, como FROM evoluciones WHERE desde = ? ORDER BY hasta", id);
	}

	public Cursor getPokeName(int id) {
		return porId("SELECT nombre FROM pokemon WHERE id = ?", id);
	}

	/** gen 0 and tipo 0 mean any generation and any type. */
	public Cursor dameAtaques(int gen, int tipo, String filtro) {
		// Each condition and its argument are appended in the same order, so every ? lines up with
		// its value. Example: gen 1, tipo 4 and filtro "drag" give the args ["%drag%", "1", "4"].
		String sql = "SELECT id, nombre, tipo FROM ataques WHERE nombre LIKE ?";
		ArrayList<String> args = new ArrayList<String>();
		args.add("%" + filtro + "%");
		if (gen != 0) {
			sql += " AND gen = ?";
			args.add(Integer.toString(gen));
		}
		if (tipo != 0) {
			sql += " AND tipo = ?";
			args.add(Integer.toString(tipo));
		}
		return db.rawQuery(sql + " ORDER BY nombre", args.toArray(new String[0]));
	}

	public Cursor getAtaque(int id) {
		return porId("SELECT nombre, tipo, gen FROM ataques WHERE id = ?", id);
	}
}
