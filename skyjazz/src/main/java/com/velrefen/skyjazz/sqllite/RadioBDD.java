/*
 * Data-access layer over BD1.db that opens the database through MaBaseSQLite and handles both
 * tables. Call open() before any other method and close() afterwards; until open() runs, bdd is
 * null. The radio table is wiped and refilled as a whole, while favourites store only radio ids,
 * which are matched against radios by id_radio. Reads map cursor columns by position, following
 * the CREATE order in MaBaseSQLite.
 */
package com.velrefen.skyjazz.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RadioBDD {

    /**
     * Passed to the helper; its onUpgrade does nothing, so a higher number does not migrate
     * existing tables.
     */
    private static final int VERSION_BDD =1;
    private static final String NOM_BDD ="BD1.db";

    private static final String TABLE_RADIO = "table_radio";

    private static final String COL_ID = "ID";
    /**
     * These lowercase names address the uppercase columns created in MaBaseSQLite, because SQLite
     * matches column names without regard to case.
     */
    private static final String COL_ID_RADIO = "id_radio";
    private static final String COL_NOM = "nom";
    private static final String COL_CATEGORIE = "categorie";
    private static final String COL_GENRE = "genre";
    private static final String COL_WEB = "web";
    private static final String COL_PAYS = "pays";
    private static final String COL_IMAGE = "image";
    private static final String COL_STREAM_URL = "stream_url";

    private SQLiteDatabase bdd;

    private MaBaseSQLite maBaseSQLite;

    // constructeur
    public RadioBDD(Context context) {
        maBaseSQLite = new MaBaseSQLite(context, NOM_BDD, null, VERSION_BDD);
    }

    // open connexion lecture et ecriture
    public void open() {
        // On first use this creates the file and runs MaBaseSQLite.onCreate; the same handle
        // serves both reads and writes.
        bdd = maBaseSQLite.getWritableDatabase();
    }

    // fermer connexion lecture et ecriture
    public void close() {
        // Requires a prior open(), since bdd is only assigned there.
        bdd.close();
    }

    // connexion
    public SQLiteDatabase getBDD() {
        return bdd;
    }

    // retourner une radio correspond à id_radio
    public Radio getRadioById(int id_radio){
        Radio radio=null;
        try {
            // The id is compared as quoted text. The column's INTEGER affinity turns '5' into 5
            // before the comparison, so the match still works.
            Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO+ " where "+ COL_ID_RADIO + "=  '" + id_radio + "'", null);
            if (c.moveToFirst()) {
                // With several matching rows, each one overwrites radio and the last one is
                // returned; with none, the result stays null.
                for (int i = 0; i < c.getCount(); i++) {
                    radio = new Radio();
                    radio.setId_radio(c.getInt(1));
                    radio.setNom(c.getString(2));
                    radio.setCategorie(c.getString(3));
                    radio.setGenre(c.getString(4));
                    radio.setWeb(c.getString(5));
                    radio.setPays(c.getString(6));
                    radio.setImage(c.getString(7));
                    radio.setStream_url(c.getString(8));
                    c.moveToNext();
                }
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return radio;
    }

    // supprimer tout radios de la BD
    public void removeDbRadio(){
        // A null WHERE clause deletes every row. AUTOINCREMENT ids keep counting up from the
        // highest id ever used instead of restarting.
        bdd.delete(TABLE_RADIO, null,null);
    }

    // inserer une radio dans la base de données
    public long insertRadio(Radio radio) {
        ContentValues values = new ContentValues();
        values.put(COL_ID_RADIO, radio.getId_radio());
        values.put(COL_NOM, radio.getNom());
        values.put(COL_CATEGORIE, radio.getCategorie());
        values.put(COL_GENRE, radio.getGenre());
        values.put(COL_PAYS, radio.getPays());
        values.put(COL_WEB, radio.getWeb());
        values.put(COL_IMAGE, radio.getImage());
        values.put(COL_STREAM_URL, radio.getStream_url());

        // Returns the new row id, or -1 if SQLite rejected the insert.
        return bdd.insert(TABLE_RADIO, null, values);
    }

    //retourner la liste de tous les radios
    public List<Radio> getListeRadios() {
        List<Radio> tab = new ArrayList<Radio>();

        try {
            // There is no ORDER BY, so the list follows SQLite's scan order, not any order the
            // server gave.
            Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO, null);
            if (c.moveToFirst()) {
                for (int i = 0; i < c.getCount(); i++) {
                    Radio radio = new Radio();
                    radio.setId_radio(c.getInt(1));
                    radio.setNom(c.getString(2));
                    radio.setCategorie(c.getString(3));
                    radio.setGenre(c.getString(4));
                    radio.setWeb(c.getString(5));
                    radio.setPays(c.getString(6));
                    radio.setImage(c.getString(7));
                    radio.setStream_url(c.getString(8));
                    // Adding at index i is the same as appending, since i always equals the list's
                    // current size.
                    tab.add(i, radio);

                    c.moveToNext();
                }
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return tab;
    }

    //retourner la liste des radios par catégorie
    public List<Radio> getListeRadiosByCategorie(String categorie) {
        List<Radio> tab = new ArrayList<Radio>();

        try {
            // The category is bound as a parameter and must match exactly, case included.
            Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO+ " where "+ COL_CATEGORIE + "=  ?", new String[]{categorie});
            if (c.moveToFirst()) {
                for (int i = 0; i < c.getCount(); i++) {
                    Radio radio = new Radio();
                    radio.setId_radio(c.getInt(1));
                    radio.setNom(c.getString(2));
                    radio.setCategorie(c.getString(3));
                    radio.setGenre(c.getString(4));
                    radio.setWeb(c.getString(5));
                    radio.setPays(c.getString(6));
                    radio.setImage(c.getString(7));
                    radio.setStream_url(c.getString(8));
                    tab.add(i, radio);

                    c.moveToNext();
                }
            }
            c.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return tab;
    }




    /**
     * Must stay equal to the table name created in MaBaseSQLite.
     */
    private static final String TABLE_FAVORIS = "table_favoris";

    // ajouter id radio dans la liste des favoris
    public long insertFavoris(int id_radio) {
        ContentValues values = new ContentValues();
        values.put(COL_ID_RADIO, id_radio);

        // The favourites table has no unique constraint, so inserting the same id twice stores two
        // rows.
        return bdd.insert(TABLE_FAVORIS, null, values);
    }

    // supprimer id radio sur la table favoris
    public int removeFavorisById(int id_radio){
        // Removes every row with this radio id, duplicates included, and returns how many rows
        // were deleted.
        return bdd.delete(TABLE_FAVORIS, COL_ID_RADIO+ " = "+id_radio, null);
    }

    //vérifier si  id_radio existe dans la base de données   (true si existe, false si non)
    public  Boolean favorisExist(int id_radio){
       // Unlike the list readers, this method has no try block, so a query error reaches the
       // caller. It returns true for one or more matching rows.
       Cursor c =bdd.rawQuery(
                "SELECT * FROM " + TABLE_FAVORIS+ " WHERE "+ COL_ID_RADIO + " =  '" + id_radio + "'", null);
        int count = c.getCount();
        c.close();
        if(count==0)
            return false;
        else
            return true;
    }

    //retourner la liste des id_radio favoris
    public ArrayList<Favoris> getListFavoris(){
        ArrayList<Favoris> tab= new ArrayList<Favoris>() ;
        try {
            Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_FAVORIS, null);
            if (c.moveToFirst()) {
                for (int i = 0; i < c.getCount(); i++) {
                    Favoris f = new Favoris();
                    // Column 0 is the favourite's own ID and column 1 is the stored id_radio.
                    f.setId(c.getInt(0));
                    f.setId_radio(c.getInt(1));
                    tab.add(i,f);
                    c.moveToNext();
                }
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();

        }
        return tab;
    }
}
