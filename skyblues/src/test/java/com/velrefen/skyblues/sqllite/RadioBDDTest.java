/*
 * Works RadioBDD against the SQLite of the Robolectric application. The database is opened before
 * each test. Each station is written with every column derived from its id (id 2 gives "nom2",
 * "genre2" and so on), so a read that mixed up or dropped a column fails assertRadio. The tests
 * cover reads by id, by category and of the whole table, clearing the table, and the favourites
 * list.
 */
package com.velrefen.skyblues.sqllite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadioBDDTest {

    private final RadioBDD bdd = new RadioBDD(RuntimeEnvironment.getApplication());

    @Before
    public void open() {
        bdd.open();
    }

    /**
     * The category is the only value not derived from the id, so the category filter can be
     * checked on its own.
     */
    private void insert(int id, String categorie) {
        Radio radio = new Radio();
        radio.setId_radio(id);
        radio.setNom("nom" + id);
        radio.setCategorie(categorie);
        radio.setGenre("genre" + id);
        radio.setWeb("web" + id);
        radio.setPays("pays" + id);
        radio.setImage("image" + id);
        radio.setStream_url("stream" + id);
        bdd.insertRadio(radio);
    }

    private void assertRadio(int id, String categorie, Radio radio) {
        assertEquals(id, radio.getId_radio());
        assertEquals("nom" + id, radio.getNom());
        assertEquals(categorie, radio.getCategorie());
        assertEquals("genre" + id, radio.getGenre());
        assertEquals("web" + id, radio.getWeb());
        assertEquals("pays" + id, radio.getPays());
        assertEquals("image" + id, radio.getImage());
        assertEquals("stream" + id, radio.getStream_url());
    }

    @Test
    public void readsGiveBackEveryColumnFilterByCategoryAndRemoveDbRadioEmptiesTheTable() {
        insert(1, "Blues");
        insert(2, "Jazz");
        assertRadio(2, "Jazz", bdd.getRadioById(2));
        List<Radio> all = bdd.getListeRadios();
        assertEquals(2, all.size());
        // Index 0 is id 1, so the whole-table read comes back in insert order.
        assertRadio(1, "Blues", all.get(0));
        List<Radio> jazz = bdd.getListeRadiosByCategorie("Jazz");
        assertEquals(1, jazz.size());
        assertRadio(2, "Jazz", jazz.get(0));
        bdd.removeDbRadio();
        assertTrue(bdd.getListeRadios().isEmpty());
        // After the table is cleared, a lookup of an id that is gone gives null rather than
        // throwing.
        assertNull(bdd.getRadioById(1));
    }

    @Test
    public void favouritesAreInsertedFoundListedAndRemoved() {
        bdd.insertFavoris(5);
        bdd.insertFavoris(7);
        assertTrue(bdd.favorisExist(5));
        assertFalse(bdd.favorisExist(6));
        // Favourites come back in insert order: 5 then 7, so index 1 is 7.
        assertEquals(7, bdd.getListFavoris().get(1).getId_radio());
        // Removing one stored favourite is expected to report 1.
        assertEquals(1, bdd.removeFavorisById(5));
        assertFalse(bdd.favorisExist(5));
        assertEquals(1, bdd.getListFavoris().size());
        assertEquals(7, bdd.getListFavoris().get(0).getId_radio());
    }
}
