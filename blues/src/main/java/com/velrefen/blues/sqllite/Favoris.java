/*
 * Plain holder for one row of table_favoris: the row's own autoincrement id and the id of the
 * favourite radio.
 */
package com.velrefen.blues.sqllite;

// entree de la table favoris
public class Favoris {


        private int id;
        private int id_radio;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_radio() {
        return id_radio;
    }

    public void setId_radio(int id_radio) {
        this.id_radio = id_radio;
    }


}
