/*
 * Creates the local SQLite schema: a radio table refilled from the server and a favourites table
 * holding radio ids. The Android helper calls onCreate once, when the database file is first
 * opened. Because onUpgrade is empty, raising the version passed in by RadioBDD leaves existing
 * tables unchanged.
 */
package com.velrefen.skyjazz.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MaBaseSQLite extends SQLiteOpenHelper {

    private Context context;

    private static final String TABLE_RADIO = "table_radio";
    private static final String COL_ID = "ID";
    private static final String COL_ID_RADIO = "ID_RADIO";
    private static final String COL_NOM = "NOM";
    private static final String COL_CATEGORIE = "CATEGORIE";
    private static final String COL_GENRE = "GENRE";
    private static final String COL_WEB = "WEB";
    private static final String COL_PAYS = "PAYS";
    private static final String COL_IMAGE = "IMAGE";
    private static final String COL_STREAM_URL = "STREAM_URL";


    /**
     * Column order matters, because RadioBDD reads rows by position: index 1 is ID_RADIO and index
     * 8 is STREAM_URL.
     */
    private static final String CREATE_BDD = "CREATE TABLE " + TABLE_RADIO + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_ID_RADIO + " INTEGER, "
            + COL_NOM + " TEXT, "
            + COL_CATEGORIE + " TEXT, "
            + COL_GENRE + " TEXT, "
            + COL_WEB + " TEXT, "
            + COL_PAYS + " TEXT, "
            + COL_IMAGE + " TEXT, "
            + COL_STREAM_URL + " TEXT );";



    /**
     * Unlike the radio table, this uses IF NOT EXISTS, so running it against an existing
     * favourites table is not an error.
     */
    private static final String CREATE_BDD_FAVORIS = "CREATE TABLE IF NOT EXISTS table_favoris ("
                    + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "id_radio INTEGER);";

    public MaBaseSQLite(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.e("Création"," nouvelle BD");
        // Both tables are created in the same onCreate call, so neither exists without the other
        // on a fresh install.
        db.execSQL(CREATE_BDD);
        db.execSQL(CREATE_BDD_FAVORIS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
