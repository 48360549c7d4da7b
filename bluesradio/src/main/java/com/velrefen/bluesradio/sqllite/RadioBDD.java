package com.velrefen.bluesradio.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the radio and favourites tables; open() must be called before any query and close()
 * after.
 */
public class RadioBDD {
	/**
	 * Changing the version only calls the empty onUpgrade, so schema changes will not apply to
	 * existing installs.
	 */
	private static final int VERSION_BDD = 1;
	private static final String NOM_BDD = "BD1.db";
	private static final String TABLE_RADIO = "table_radio" ;
	// les colones de table_radios
	  private static final String COL_ID = "ID";
	  private SQLiteDatabase bdd;
	  private MaBaseSQLite maBaseSQLite;
	  //constructeur de la base de donnees
	  public RadioBDD(Context context){
		  // The helper opens no file until open() is called.
		  maBaseSQLite = new MaBaseSQLite(context, NOM_BDD, null, VERSION_BDD);
		 }
	  public void open(){
		    //on ouvre la table en écriture
		    bdd = maBaseSQLite.getWritableDatabase();
		  }
	  public void close(){
		    //on ferme l'accès à la BDD
		    bdd.close();
		  }
	  public SQLiteDatabase getBDD(){
		    return bdd;
		  } 
	  
	  //***************************************
	  //************  CRUD table_radio    *****
	  //************************************
	  public Radio getRadioById(int id_radio) {
		  Radio radio = null ;
		  try {
		  // c correspond à un select dans la table_radio
		  Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO+ " where id_radio= " + " '" + id_radio+ "'", null);
		  if (c.moveToFirst())
	  { // parcourir chaque ligne
	      // If several rows share the id, the last one wins.
	      for (int i = 0; i < c.getCount(); i++)
	     {
	          radio = new Radio(); // On instancie un radio
	          // Commencer par son id
	          radio.setId_radio(c.getInt(1));
	          radio.setNom(c.getString(2));
	          radio.setCategorie(c.getString(3));
	          radio.setImage(c.getString(4));
	          radio.setStream_url(c.getString(5));
	          
	          // On passe au suivant
	          c.moveToNext();
	     }
	 }
	 c.close();
		  } catch (Exception e) {
			e.printStackTrace();
		  }
	 return radio;
	  }
	  public void removeDbRadio(){
		  // Null where clause deletes every row.
		  bdd.delete(TABLE_RADIO, null, null) ;
	  }
	  //insérer un radio
	  public long insertRadio(Radio radio){
		    //on insère l'objet dans la BDD via le ContentValues
		    ContentValues values = new ContentValues();
		    // Keys are lower case while the schema uses upper case; SQLite column names ignore
		    // case.
		    values.put("id_radio", radio.getId_radio());
		    values.put("nom", radio.getNom());
		    values.put("categorie", radio.getCategorie());
		    values.put("image", radio.getImage());
		    values.put("stream_url", radio.getStream_url());
		    return bdd.insert(TABLE_RADIO, null, values);
		  }
	  //récupérer une liste de la table radio
	public List<Radio> getListeRadios(){
		 //Création de la liste de radios
		 ArrayList<Radio> tab = new ArrayList<Radio>();
		 try {
		 // c correspond à un select dans la table_radio
		 Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO, null);
		 if (c.moveToFirst())
		{ // parcourir chaque ligne
		     for (int i = 0; i < c.getCount(); i++)
		    {
		         Radio radio = new Radio(); // On instancie un radio
		         // Commencer par son id
		         radio.setId_radio(c.getInt(1));
		         radio.setNom(c.getString(2));
		         radio.setCategorie(c.getString(3));
		         radio.setImage(c.getString(4));
		         radio.setStream_url(c.getString(5));
		         // On l'ajoute dans notre ArrayList
		         tab.add(i, radio );
		         c.moveToNext(); // On passe au suivant
		    }
	   }
	   c.close();
		 } catch (Exception e) {
			e.printStackTrace();
		   }
		return tab ;
	  }
	
	public List<Radio> getListeRadiosByCategorie(String categorie){
		 //Création de la liste de radios
		 ArrayList<Radio> tab = new ArrayList<Radio>();
		 try {
		 // c correspond à un select dans la table_radio
		 Cursor c = bdd.rawQuery("SELECT * FROM " + TABLE_RADIO + " where categorie= ?", new String[] { categorie });
		 if (c.moveToFirst())
		{ // parcourir chaque ligne
		     for (int i = 0; i < c.getCount(); i++)
		    {
		         Radio radio = new Radio(); // On instancie un radio
		         // Commencer par son id
		         radio.setId_radio(c.getInt(1));
		         radio.setNom(c.getString(2));
		         radio.setCategorie(c.getString(3));
		         radio.setImage(c.getString(4));
		         radio.setStream_url(c.getString(5));
		         // On l'ajoute dans notre ArrayList
		         tab.add(i, radio );
		         c.moveToNext(); // On passe au suivant
		    }
	   }
	   c.close();
		 } catch (Exception e) {
			e.printStackTrace();
		   }
		return tab ;
	  }
	//***************************************
	//************  Fin de CRUD de table_radio    *****
	//************************************
	
	//***************************************
	//************  Les Favoris     *****
	//************************************
	//insère dans la base les favoris radios
	public long insertFavoris(int id_radio){
	    //on insère l'objet dans la BDD via le ContentValues
	    ContentValues values = new ContentValues();
	    values.put("id_radio", id_radio);
	    // Nothing stops duplicates; callers check favorisExist first.
	    return bdd.insert("table_favoris", null, values);
	  }
	//Supprimer un favoris avec son id
	public int removeFavorisById(int id_radio){
	    // Removes every favourite row for that radio, returning how many were deleted.
	    return bdd.delete("table_favoris", "id_radio = " +id_radio, null);
	  }
	// vérifier si le radios existe ou n'appartient pas à la listes des favoris
	public  Boolean favorisExist(int id_radio){
		Boolean response ;
		//on vérifie si le radio est déjà dans la liste
		Cursor c = bdd.rawQuery("SELECT * FROM " + "table_favoris" + " WHERE id_radio = " + " '" + id_radio + "'", null);
		if (c.getCount() == 0 ){
		response = false ;
		} else {
		response = true ;
		}
		c.close();
		return response ;
	}
	// listes des favoris
	public ArrayList<Favoris> getListFavoris() {
		 //Création de la liste de favoris
		 ArrayList<Favoris> tab = new ArrayList<Favoris>();
		 try {
		 // c correspond à un select dans la table_favoris
		 Cursor c = bdd.rawQuery("SELECT * FROM " + "table_favoris"  , null);
		 if (c.moveToFirst())
		{ // parcourir chaque ligne
		     for (int i = 0; i < c.getCount(); i++)
		    {
		         Favoris f = new Favoris(); // On instancie un favori
		         // Commencer par son id
		         f.setId(c.getInt(0));
		         f.setId_radio(c.getInt(1));
		         // On l'ajoute dans notre ArrayList
		         tab.add(i, f );
		         // On passe au suivant
		         c.moveToNext();
		    }
	   }
	   c.close();
		 } catch (Exception e) {
			e.printStackTrace();
		   }
		return tab ;
	  }
	  //***************************************
	  //************  Fin de Crud des Favoris  *****
	  //************************************	
}
