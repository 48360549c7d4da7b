/*
 * Data-access wrapper over BD1.db: it keeps one MaBaseSQLite helper and, after open, one writable
 * SQLiteDatabase that every query and write uses. Callers must call open before any other method
 * and close when done. Radio rows are written from Radio objects and read back by column position
 * into new Radio objects, either all of them, by category or by radio id. Favourites live in a
 * second table of radio ids that can be inserted, removed, tested for and listed.
 */
package com.velrefen.blues.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

// class gestion base sqllite cretaion favoris +//create tabe
public class RadioBDD {

    private static final int VERSION_BDD = 1;
    private static final String NOM_BDD = "BD1.db";

    private static final String TABLE_RADIO = "table_radio";
    private static final String COL_ID = "ID";


    private SQLiteDatabase bdd;
    private MaBaseSQLite maBaseSQLite;


    public RadioBDD(Context context){
        maBaseSQLite = new MaBaseSQLite(context, NOM_BDD, null, VERSION_BDD);
    }

    public void open() {
        // On first use getWritableDatabase creates the file and runs the helper's onCreate, which
        // builds both tables.
        bdd = maBaseSQLite.getWritableDatabase();
    }

    public void close() {
        // bdd is null until open runs, so calling close first throws NullPointerException.
        bdd.close();
    }

    public SQLiteDatabase getBDD() {
        return bdd;
    }

    // get radio par id
    public Radio getRadioById(int id_radio) {

        Radio radio = null;
        try{
            // The int is placed in the SQL as a quoted literal; the column's INTEGER affinity
            // makes SQLite compare it as a number, and column names match case-insensitively.
            Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO + " where id_radio=  '"+id_radio+"'", null);

            if (c.moveToFirst()) {
                // When several rows share the id, each pass overwrites radio, so the last row read
                // is returned; with no match, or on any caught error, the result stays null.
                for (int i=0; i<c.getCount(); i++){
                    radio = new Radio();

                    // Column 0, the local ID, is skipped; positions follow the CREATE TABLE order,
                    // so WEB is read at 5 and PAYS at 6.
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

        }

        catch(Exception e){
            e.printStackTrace();

        }

        return radio;
    }

    // raz table BD
    public void removeDbRadio() {
        //supprimer tous
        bdd.delete(TABLE_RADIO, null, null);
    }
    // insertion une radio
    public long insertRadio(Radio radio) {
        ContentValues values = new ContentValues();
        // Lower-case keys still match the upper-case columns since SQLite names are
        // case-insensitive; ID is left out so SQLite assigns it.
        values.put("id_radio",radio.getId_radio());
        values.put("nom",radio.getNom());
        values.put("categorie",radio.getCategorie());
        values.put("genre",radio.getGenre());
        values.put("pays",radio.getPays());
        values.put("web",radio.getWeb());
        values.put("image",radio.getImage());
        values.put("stream_url",radio.getStream_url());
        // Returns the new row id, or -1 if the insert failed.
        return bdd.insert(TABLE_RADIO, null, values);
    }
// get radios
    public List<Radio> getListeRadios() {

        List<Radio>tab = new ArrayList<Radio>();

        try{
            Cursor c =  bdd.rawQuery("SELECT * FROM " + TABLE_RADIO, null);

            if (c.moveToFirst()) {
                // After moveToFirst the loop runs getCount times, visiting each row once; an empty
                // table skips it and yields an empty list.
                for (int i=0; i<c.getCount(); i++){
                    Radio radio = new Radio();
                    radio.setId_radio(c.getInt(1));
                    radio.setNom(c.getString(2));
                    radio.setCategorie(c.getString(3));
                    radio.setGenre(c.getString(4));
                    radio.setWeb(c.getString(5));
                    radio.setPays(c.getString(6));
                    radio.setImage(c.getString(7));
                    radio.setStream_url(c.getString(8));
                    // i always equals the current list size here, so adding at index i is the same
                    // as appending.
                    tab.add(i, radio);
                    c.moveToNext();
                }
            }
            c.close();

        }

        catch(Exception e){
            e.printStackTrace();

        }

        return tab;
    }
// get radio par categories
    public List<Radio> getListeRadiosByCategorie(String categorie) {

        List<Radio>tab = new ArrayList<Radio>();

        try{
            // The category is bound as a parameter; a null categorie makes the bind throw
            // IllegalArgumentException, which the catch turns into an empty list.
            Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO + " where categorie=  ?", new String[]{categorie});

            if (c.moveToFirst()) {
                for (int i=0; i<c.getCount(); i++){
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

        }

        catch(Exception e){
            e.printStackTrace();

        }

        return tab;
    }


//table favoris insert+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    public long insertFavoris(int id_radio) {
        ContentValues values = new ContentValues();
        values.put("id_radio", id_radio);
        // table_favoris has no unique constraint on id_radio, so repeating this call for one radio
        // adds another row.
        return bdd.insert("table_favoris", null, values);
    }


    // remove
    //table favoris remove+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    public int removeFavorisById(int id_radio){
        // Deletes every favourite row for that radio, duplicates included, and returns how many
        // rows were removed.
        return bdd.delete("table_favoris", "id_radio = " + id_radio, null);
    }

// test favoris existe
    public Boolean favorisExist(int id_radio){
        //COUNT
        Cursor c = bdd.rawQuery("SELECT * FROM table_favoris WHERE id_radio =  '"+id_radio+"'", null);
        // One matching row or several both count as existing; unlike the list methods this query
        // has no try, so errors reach the caller.
        if(c.getCount() == 0){
            // pas existe
            c.close();
            return false;
        }
        else {
            // existe
            c.close();
            return true;
        }

    }
    //afficher liste favoris

     public ArrayList<Favoris> getListFavoris() {

        ArrayList<Favoris>tab = new ArrayList<Favoris>();

        try{
            Cursor c =  bdd.rawQuery("SELECT * FROM table_favoris", null);


            if (c.moveToFirst()) {
                for (int i=0; i<c.getCount(); i++){
                    Favoris f = new Favoris();
                    // Position 0 is the favourite's own ID and 1 its id_radio, matching
                    // CREATE_BDD_FAVORIS.
                    f.setId(c.getInt(0));
                    f.setId_radio(c.getInt(1));

                    tab.add(i, f);
                    c.moveToNext();

                }
            }
            c.close();

        }

        catch(Exception e){
            e.printStackTrace();

        }

        // With no ORDER BY, entries come back in whatever order SQLite returns them.
        return tab;
    }


}
