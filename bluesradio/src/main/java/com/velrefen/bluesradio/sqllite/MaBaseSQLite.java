/*
 * Defines the schema of the app's SQLite database. table_radio holds one row per station, with an
 * autoincrement ID before the station fields, and table_favoris stores favorite entries by
 * id_radio. SQLiteOpenHelper calls onCreate when the database file is first created, and that runs
 * both CREATE statements.
 */
package com.velrefen.bluesradio.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MaBaseSQLite extends SQLiteOpenHelper {

	private Context context ;
	// construction d'un objet SQLite
	// cet objet contiendra les tables table_radio et table_favoris
	private static final String TABLE_RADIO = "table_radio" ; 
	// les colones de table_radios
	  private static final String COL_ID = "ID";
	  private static final String COL_ID_RADIO = "ID_RADIO";
	  private static final String COL_NOM = "NOM";
	  private static final String COL_CATEGORIE = "CATEGORIE" ;
	  private static final String COL_IMAGE = "IMAGE";
	  private static final String COL_STREAM_URL = "STREAM_URL" ;
	  /**
	   * Column order matters: RadioBDD reads station fields by index, with ID at 0 and ID_RADIO
	   * through STREAM_URL at 1 to 5.
	   */
	  private static final String CREATE_BDD = "CREATE TABLE " + TABLE_RADIO + " ("
		      + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_ID_RADIO + " INTEGER, " 
	    		  + COL_NOM + " TEXT, " + COL_CATEGORIE + " TEXT, "  + COL_IMAGE
		      + " TEXT, " + COL_STREAM_URL + " TEXT );";
	  
	  private static final String CREATE_BDD_FAVORIS = "CREATE TABLE IF NOT EXISTS " + "table_favoris" + " ("
		      + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + "id_radio" + " INTEGER);" ;
	  
	public MaBaseSQLite(Context context, String nomBase, CursorFactory factory, int version ) {
		 super(context, nomBase, factory, version);
		 this.context = context ;
	}


	@Override
	  public void onCreate(SQLiteDatabase db) {
	    // on crée la table table_radio
		Log.e("Création"," nouvelle BD") ;
	    db.execSQL(CREATE_BDD);
	    // on crée la table table_favoris
	    db.execSQL(CREATE_BDD_FAVORIS);
	  }

		/**
		 * With an empty upgrade, raising the version leaves the existing tables and rows as they
		 * are.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
}
