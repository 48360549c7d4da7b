/*
 * Covers the splash screen's two paths. Online, it saves the served stations, starts RadiosGrid
 * and finishes. Offline, it keeps the connection message up for at least three seconds, then
 * finishes without starting anything.
 */
package com.velrefen.skyjazz.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.velrefen.skyjazz.R;
import com.velrefen.skyjazz.radios.RadiosGrid;
import com.velrefen.skyjazz.services.PlayService;
import com.velrefen.skyjazz.sqllite.Radio;
import com.velrefen.skyjazz.sqllite.RadioBDD;
import com.velrefen.stubs.Host;
import com.velrefen.stubs.RadioServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void onlineItStoresTheServedStationsThenOpensTheGridAndCloses() throws Exception {
        Host.prepare(PlayService.class);
        RadioBDD bdd = new RadioBDD(RuntimeEnvironment.getApplication());
        bdd.open();
        // A blank station is stored first, so the final count tells whether the table was
        // replaced.
        bdd.insertRadio(new Radio());
        RadioServer.reply = "{}";
        // With the reply set to "{}", a first splash runs until it finishes. The next splash only
        // starts after that.
        Host.waitFor(Robolectric.setupActivity(SplashScreen.class)::isFinishing);
        RadioServer.reply = null;
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The wait ends once the splash has asked to start an activity, and that intent is checked
        // below.
        Intent next = Host.waitFor(() -> shadowOf(splash).getNextStartedActivity());
        Host.waitFor(splash::isFinishing);
        assertEquals(RadiosGrid.class.getName(), next.getComponent().getClassName());
        // 7 rows rather than 8 (seven served plus the blank one), so the earlier blank row is not
        // among them. Station id 4 must carry its served name.
        assertEquals(7, bdd.getListeRadios().size());
        assertEquals("Smooth Jazz Lounge", bdd.getRadioById(4).getNom());
        bdd.close();
        assertTrue(RadioServer.requests.contains("POST /app/insert.php"));
    }

    @Test
    public void offlineItShowsTheMessageAndClosesAfterThreeSeconds() throws Exception {
        // Without an active network the splash takes the offline branch.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        Host.waitFor(splash::isFinishing);
        // At least 3000 ms must pass between setup and finishing.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        TextView message = splash.findViewById(R.id.textView11);
        assertEquals("Please check your internet connection", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        // The message replaces the splash image, and no next activity was requested.
        assertEquals(View.GONE, splash.findViewById(R.id.imageView).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
