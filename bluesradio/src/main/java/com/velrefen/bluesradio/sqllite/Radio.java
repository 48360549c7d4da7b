/*
 * Holds one station; the splash screen fills it from JSON and RadioBDD fills it from table_radio
 * rows. Its fields match the table's columns except the autoincrement ID.
 */
package com.velrefen.bluesradio.sqllite;

public class Radio {
//ici on a 5 attributs qui représentent les colonnes de notre table
    private int id_radio;
    private String nom;
    private String categorie ;
    private String stream_url;
	private String image;

    /**
     * Fields start at 0 and null until the setters run, which is how both the splash import and
     * the cursor readers fill them.
     */
    public Radio() {
        super();
    }
    /**
     * In this argument order stream_url comes before image, unlike the table's column order.
     */
    public Radio(int id_radio, String nom, String categorie,String stream_url, String image) {
        super();
        this.id_radio = id_radio;
        this.nom = nom;
        this.categorie = categorie;
        this.stream_url = stream_url;
        this.image = image;
    }

    public int getId_radio() {
        return id_radio;
    }
    public void setId_radio(int id_radio) {
        this.id_radio = id_radio;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

	public String getCategorie() {
		return categorie;
	}

	public void setCategorie(String categorie) {
		this.categorie = categorie;
	}
	
    public String getStream_url() {
		return stream_url;
	}
	public void setStream_url(String stream_url) {
		this.stream_url = stream_url;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
    
}
