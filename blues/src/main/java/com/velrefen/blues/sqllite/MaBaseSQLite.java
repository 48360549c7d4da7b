/*
 * SQLiteOpenHelper that creates the radio table and the favourites table when the database file is
 * first created; RadioBDD builds it with a file name and version and reaches the tables through
 * getWritableDatabase.
 */
package com.velrefen.blues.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MaBaseSQLite extends SQLiteOpenHelper {

    private static final String TABLE_RADIO = "table_radio";
    private static final String COL_ID = "ID";                  // primary
    private static final String COL_ID_RADIO = "ID_RADIO";      // radio id
    private static final String COL_NOM = "NOM";
    private static final String COL_CATEGORIE = "CATEGORIE";
    private static final String COL_GENRE = "GENRE";
    private static final String COL_WEB = "WEB";
    private static final String COL_PAYS = "PAYS";
    private static final String COL_IMAGE = "IMAGE";
    private static final String COL_STREAM_URL = "STREAM_URL";


    /**
     * This column order fixes the cursor positions RadioBDD reads: 0 ID, 1 ID_RADIO, then NOM,
     * CATEGORIE, GENRE, WEB, PAYS, IMAGE and STREAM_URL at 2 to 8.
     */
    private static final String CREATE_BDD = "CREATE TABLE " + TABLE_RADIO + " ("
            + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "ID_RADIO INTEGER, "
            + "NOM TEXT, "
            + "CATEGORIE TEXT, "
            + "GENRE TEXT, "
            + "WEB TEXT, "
            + "PAYS TEXT, "
            + "IMAGE TEXT, "
            + "STREAM_URL TEXT );";

    /**
     * IF NOT EXISTS lets this statement run without error when the favourites table is already
     * present.
     */
    private static final String CREATE_BDD_FAVORIS = "CREATE TABLE IF NOT EXISTS table_favoris ("
            + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "id_radio INTEGER);";

    private Context context;

    public MaBaseSQLite(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("Cr\u00e9ation"," nouvelle BD");
        db.execSQL(CREATE_BDD);
        // creation table favoris
        db.execSQL(CREATE_BDD_FAVORIS);

    }

    /**
     * Empty, so raising the version passed in leaves the existing tables and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
