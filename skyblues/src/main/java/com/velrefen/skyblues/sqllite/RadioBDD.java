/*
 * Data access over the radio and favorites tables of BD1.db. A caller constructs it, calls open to
 * put a writable database in bdd, runs the query and update methods, then calls close; every
 * method uses bdd, so calling one before open throws a NullPointerException. Radio rows are
 * rebuilt from cursors by column position, following the order defined in MaBaseSQLite.
 */
package com.velrefen.skyblues.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RadioBDD {
	
	private static final int VERSION_BDD = 1;
	private static final String NOM_BDD = "BD1.db";
	private static final String TABLE_RADIO = "table_radio";

	private static final String COL_ID = "ID";

	private SQLiteDatabase bdd;

	private MaBaseSQLite maBaseSQLite;

	/**
	 * The helper opens or creates the file only when open calls getWritableDatabase.
	 */
	public RadioBDD(Context context) {
		maBaseSQLite = new MaBaseSQLite(context, NOM_BDD, null, VERSION_BDD);
	}

	public void open() {
		bdd = maBaseSQLite.getWritableDatabase();
	}

	public void close() {
		bdd.close();
	}

	public SQLiteDatabase getBDD() {
		return bdd;
	}

	/**
	 * Returns null when no row has this id_radio; if several match, each is read in turn and the
	 * last one is returned.
	 */
	public Radio getRadioById(int id_radio) {
		Radio r = null;
		try {
			Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO
					+ " where id_radio=  '" + id_radio + "'", null);
			if (c.moveToFirst()) {

				for (int i = 0; i < c.getCount(); i++) {

					r = new Radio();
					r.setId_radio(c.getInt(1));
					r.setNom(c.getString(2));
					r.setCategorie(c.getString(3));
					r.setGenre(c.getString(4));
					r.setWeb(c.getString(5));
					r.setPays(c.getString(6));
					r.setImage(c.getString(7));
					r.setStream_url(c.getString(8));

					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return r;

	}

	/**
	 * Deletes every radio row; favorites live in another table and are kept.
	 */
	public void removeDbRadio() {
		bdd.delete(TABLE_RADIO, null, null);
	}

	/**
	 * Keys are lowercase column names, which SQLite matches case-insensitively to the uppercase
	 * schema; returns the new row id, or -1 if the insert fails.
	 */
	public long insertRadio(Radio r) {
		ContentValues values = new ContentValues();
		values.put("id_radio", r.getId_radio());
		values.put("nom", r.getNom());
		values.put("categorie", r.getCategorie());
		values.put("genre", r.getGenre());
		values.put("pays", r.getPays());
		values.put("web", r.getWeb());
		values.put("image", r.getImage());
		values.put("stream_url", r.getStream_url());
		return bdd.insert(TABLE_RADIO, null, values);
	}

	/**
	 * Returns an empty list, not null, when the table is empty or the query fails.
	 */
	public List<Radio> getListeRadios() {
		Radio r = null;

		ArrayList<Radio> tab = new ArrayList<Radio>();

		try {
			Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO, null);
			if (c.moveToFirst()) {

				for (int i = 0; i < c.getCount(); i++) {

					r = new Radio();
					r.setId_radio(c.getInt(1));
					r.setNom(c.getString(2));
					r.setCategorie(c.getString(3));
					r.setGenre(c.getString(4));
					r.setWeb(c.getString(5));
					r.setPays(c.getString(6));
					r.setImage(c.getString(7));
					r.setStream_url(c.getString(8));

					tab.add(i, r);

					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tab;

	}

	public List<Radio> getListeRadiosByCategorie(String categorie) {
		Radio r = null;

		ArrayList<Radio> tab = new ArrayList<Radio>();

		try {
			// The category is bound as a parameter and compared exactly, so a row matches only on
			// identical text.
			Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO
					+ " where categorie=  ?", new String[] { categorie });
			if (c.moveToFirst()) {

				for (int i = 0; i < c.getCount(); i++) {

					r = new Radio();
					r.setId_radio(c.getInt(1));
					r.setNom(c.getString(2));
					r.setCategorie(c.getString(3));
					r.setGenre(c.getString(4));
					r.setWeb(c.getString(5));
					r.setPays(c.getString(6));
					r.setImage(c.getString(7));
					r.setStream_url(c.getString(8));

					tab.add(i, r);

					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tab;

	}

	public long insertFavoris(int id) {
		ContentValues values = new ContentValues();
		values.put("id_radio", id);

		return bdd.insert("table_favoris", null, values);
	}

	/**
	 * Removes every favorite row for that radio id, so duplicates from repeated insertFavoris
	 * calls all go; returns how many rows were deleted.
	 */
	public int removeFavorisById(int id) {
		return bdd.delete("table_favoris", "id_radio = " + id, null);
	}

	/**
	 * True when at least one favorite row has this radio id.
	 */
	public Boolean favorisExist(int id_radio) {
		Boolean exist;
		Cursor cursor = bdd.rawQuery("SELECT * FROM table_favoris WHERE id_radio =  '" + id_radio + "'", null);
		
		if (cursor.getCount() == 0) {
		    exist = false;
		}else{
			exist= true;
		}
		cursor.close();
		return exist;
	}

	/**
	 * Column 0 is the favorite row's own key and column 1 the radio id.
	 */
	public ArrayList<Favoris> getListFavoris() {
		Favoris f = null;

		ArrayList<Favoris> tab = new ArrayList<Favoris>();

		try {
			Cursor c = bdd.rawQuery("SELECT * FROM " + "table_favoris", null);
			if (c.moveToFirst()) {

				for (int i = 0; i < c.getCount(); i++) {

					f = new Favoris();
					f.setId(c.getInt(0));
					f.setId_radio(c.getInt(1));

					tab.add(i, f);

					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tab;

	}

}
