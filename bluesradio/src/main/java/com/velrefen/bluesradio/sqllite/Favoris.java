package com.velrefen.bluesradio.sqllite;

/**
 * One row of table_favoris: its own key and the radio it points to.
 */
public class Favoris {
		//ici on a 2 attributs qui représenteront les colonnes de notre table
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
