/*
 * Holds one station as a plain bean. RadioBDD fills it when reading, and callers fill it before
 * insertRadio. Nothing is checked, so new Radio() has id 0 and null strings.
 */
package com.velrefen.skyjazz.sqllite;

/**
 * One station; its fields match table_radio apart from the table's own key.
 */
public class Radio {

    /**
     * This is the station id that lookups such as getRadioById and the favourites use.
     */
    private int id_radio;
    /**
     * The name shown under the player and in the "Now Playing..." notification.
     */
    private String nom;
    private String categorie;
    private String genre;
    private String web;
    private String pays;
    /**
     * An image file name such as "delta.png", which the grid loads into each cell.
     */
    private String image;
    /**
     * The grid passes this to PlayService.setURL, so it becomes the player's data source.
     */
    private String stream_url;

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

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getPays() {
        return pays;
    }

    public void setPays(String pays) {
        this.pays = pays;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }
}
