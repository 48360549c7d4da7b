/*
 * Tests RadiosGrid after a full start through Host.launch: service, then splash, then grid.
 * Robolectric shadows let it check media players, drawables, notifications, call state and the
 * database. The setup records the static StartAppAd.shown count and waits for at least two cells.
 * play and prepared turn a click into the newly prepared ShadowMediaPlayer, and icon reads back
 * the drawable resource a view shows. Tests call these helpers after clicks, in the order the user
 * would tap.
 */
package com.velrefen.skyjazz.radios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.velrefen.skyjazz.R;
import com.velrefen.skyjazz.services.PlayService;
import com.velrefen.skyjazz.splash.SplashScreen;
import com.velrefen.skyjazz.sqllite.Radio;
import com.velrefen.skyjazz.sqllite.RadioBDD;
import com.velrefen.stubs.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RadiosGridTest {

    private ActivityController<RadiosGrid> controller;
    private RadiosGrid grid;
    private GridView cells;
    private int adsBefore;

    @Before
    public void launch() throws Exception {
        // shown is static and lives across tests, so the ad test compares against this snapshot,
        // not against zero.
        adsBefore = StartAppAd.shown;
        controller = Host.launch(PlayService.class, SplashScreen.class, RadiosGrid.class);
        grid = controller.get();
        cells = grid.findViewById(R.id.gridview);
        // The tests click cells 0 and 1, so at least two cells must exist.
        Host.waitFor(() -> cells.getChildCount() > 1);
    }

    private ImageView view(int id) {
        return grid.findViewById(id);
    }

    private int icon(int id) {
        // The resource id a drawable was made from, compared with R.drawable constants.
        return shadowOf(view(id).getDrawable()).getCreatedFromResId();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) grid.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private String notice() {
        // The grid's notification is read as id 1, and this returns its content text.
        return shadowOf(notifications().getNotification(1)).getContentText().toString();
    }

    /** Clicks the view, then waits until a new stream is prepared and the grid shows it playing. */
    private ShadowMediaPlayer play(View tapped) throws Exception {
        int made = Host.players.size();
        tapped.performClick();
        return prepared(made);
    }

    private ShadowMediaPlayer prepared(int made) throws Exception {
        // Two things must both hold: the player count has gone past the number seen before the
        // action, and the play button is enabled. Until then this gives null. The last entry in
        // players is taken as the new player.
        return Host.waitFor(() -> Host.players.size() > made && view(R.id.btnPlay).isEnabled()
                ? Host.players.get(Host.players.size() - 1) : null);
    }

    @Test
    public void gridShowsTheCategoryFromSqliteWithLogosOrTheErrorImage() throws Exception {
        RadioBDD bdd = new RadioBDD(grid);
        bdd.open();
        bdd.removeDbRadio();
        // There are three rows but only two are in Jazz. "Other" must be filtered out, which gives
        // the count of 2 checked below.
        for (String[] row : new String[][] {{"Jazz", "delta.png"}, {"Other", "rock.png"}, {"Jazz", "none.png"}}) {
            Radio radio = new Radio();
            radio.setCategorie(row[0]);
            radio.setImage(row[1]);
            bdd.insertRadio(radio);
        }
        bdd.close();
        // A fresh grid is built because the one launched in setup read the table before it was
        // rewritten.
        GridView shown = Robolectric.buildActivity(RadiosGrid.class).setup().get().findViewById(R.id.gridview);
        ImageView logo = Host.waitFor(() -> (ImageView) shown.getChildAt(0));
        // Cell 1 is the second Jazz row, "none.png". Its load fails and the cell shows the no6
        // image.
        ImageView failed = Host.waitFor(() -> (ImageView) shown.getChildAt(1));
        Host.waitFor(() -> logo.getDrawable() != null && failed.getDrawable() != null);
        assertEquals(2, shown.getCount());
        assertEquals("PicassoDrawable", logo.getDrawable().getClass().getSimpleName());
        assertEquals(R.drawable.no6, shadowOf(failed.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void choosingAStationPlaysItAndTappingItAgainDoesNothing() throws Exception {
        Radio radio = grid.listeRadios.get(0);
        cells.getChildAt(0).performClick();
        // The name and the progress bar appear as soon as the cell is tapped, before the stream is
        // prepared.
        assertEquals(radio.getNom(), ((TextView) grid.findViewById(R.id.textView2)).getText().toString());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.google_now).getVisibility());
        ShadowMediaPlayer player = prepared(0);
        assertEquals(DataSource.toDataSource(radio.getStream_url()), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        // Once prepared, the play button shows pause, the favourite icon shows plus3 for a station
        // not stored, and the progress bar is gone.
        assertEquals(R.drawable.img_btn_pause, icon(R.id.btnPlay));
        assertEquals(R.drawable.plus3, icon(R.id.imageView6));
        assertEquals(View.GONE, grid.findViewById(R.id.google_now).getVisibility());
        Notification notification = notifications().getNotification(1);
        assertEquals("Now Playing..." + radio.getNom(), notice());
        // The notification is ongoing, and its content intent reopens RadiosGrid.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(RadiosGrid.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        Host.waitFor(() -> view(R.id.imageView4).getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        // Tapping the station that is already playing must not start another player: the count
        // stays at 1 and the first player keeps playing.
        cells.getChildAt(0).performClick();
        Host.waitFor(() -> true);
        assertEquals(1, Host.players.size());
        assertEquals(State.STARTED, player.getState());
    }

    @Test
    public void playButtonPausesAndResumes() throws Exception {
        String title = grid.listeRadios.get(0).getNom();
        ShadowMediaPlayer player = play(cells.getChildAt(0));
        // The play button toggles. Pausing switches the icon to play and changes the notification
        // text, and resuming restores both.
        view(R.id.btnPlay).performClick();
        assertEquals(State.PAUSED, player.getState());
        assertEquals(R.drawable.img_btn_play, icon(R.id.btnPlay));
        assertEquals("Tap to return to SkyJazz", notice());
        view(R.id.btnPlay).performClick();
        assertEquals(State.STARTED, player.getState());
        assertEquals(R.drawable.img_btn_pause, icon(R.id.btnPlay));
        assertEquals("Now Playing..." + title, notice());
    }

    @Test
    public void stopThenPlayOpensTheStreamAgain() throws Exception {
        ShadowMediaPlayer first = play(cells.getChildAt(0));
        // The stop button stops the player and shows the play icon. Play then builds a new player
        // for the same stream URL instead of restarting the stopped one.
        view(R.id.btnBackward).performClick();
        assertEquals(State.STOPPED, first.getState());
        assertEquals(R.drawable.img_btn_play, icon(R.id.btnPlay));
        ShadowMediaPlayer again = play(view(R.id.btnPlay));
        assertEquals(first.getDataSource(), again.getDataSource());
        assertEquals(State.STARTED, again.getState());
    }

    @Test
    public void favouriteButtonsToggleTheChosenStationAndTheIconShowsTheStoredState() throws Exception {
        int id = grid.listeRadios.get(0).getId_radio();
        // Choosing a station first makes the favourite buttons act on it.
        cells.getChildAt(0).performClick();
        view(R.id.imageView6).performClick();
        assertEquals(R.drawable.ok4, icon(R.id.imageView6));
        RadioBDD bdd = new RadioBDD(grid);
        bdd.open();
        assertTrue(bdd.favorisExist(id));
        // Switching stations redraws the favourite icon from the database: plus3 for station 1,
        // and ok4 again for station 0.
        cells.getChildAt(1).performClick();
        assertEquals(R.drawable.plus3, icon(R.id.imageView6));
        cells.getChildAt(0).performClick();
        assertEquals(R.drawable.ok4, icon(R.id.imageView6));
        // imageView4 also toggles the chosen station: it removes the stored favourite and resets
        // the icon.
        view(R.id.imageView4).performClick();
        assertEquals(R.drawable.plus3, icon(R.id.imageView6));
        assertFalse(bdd.favorisExist(id));
        bdd.close();
    }

    @Test
    public void favouritesFilterSwitchesTheGridAndFollowsTheToggle() throws Exception {
        Radio radio = grid.listeRadios.get(1);
        cells.getChildAt(1).performClick();
        view(R.id.imageView6).performClick();
        // imgFav switches the grid to favourites only (icon f3), which leaves the one station just
        // marked.
        view(R.id.imgFav).performClick();
        assertEquals(R.drawable.f3, icon(R.id.imgFav));
        assertEquals(1, cells.getCount());
        assertEquals(radio.getId_radio(), grid.listeRadios.get(0).getId_radio());
        // Unmarking the chosen station while the filter is on removes it from the grid at once,
        // leaving 0 cells. Pressing imgFav again shows f2 and the 3 stations of the category.
        view(R.id.imageView6).performClick();
        assertEquals(0, cells.getCount());
        view(R.id.imgFav).performClick();
        assertEquals(R.drawable.f2, icon(R.id.imgFav));
        assertEquals(3, cells.getCount());
    }

    @Test
    public void callsPauseAndIdleResumesOnlyACallsPause() throws Exception {
        // Two stations are played in a row so the check at the end can show that switching streams
        // does not add a second phone-state listener.
        play(cells.getChildAt(1));
        ShadowMediaPlayer player = play(cells.getChildAt(0));
        TelephonyManager phone = (TelephonyManager) grid.getSystemService(Context.TELEPHONY_SERVICE);
        // RINGING pauses and OFFHOOK keeps the pause. IDLE resumes only a pause that a call
        // caused.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(State.PAUSED, player.getState());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(State.PAUSED, player.getState());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(State.STARTED, player.getState());
        // After the user pauses, a ring followed by idle must leave the player paused.
        view(R.id.btnPlay).performClick();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(State.PAUSED, player.getState());
        // The shadow's private registration map is read by reflection, and it must hold exactly
        // one listener.
        assertEquals(1, ((Map<?, ?>) ReflectionHelpers.getField(shadowOf(phone), "phoneStateRegistrations")).size());
    }

    @Test
    public void backStopsTheStreamAndClosingCancelsTheNotification() throws Exception {
        ShadowMediaPlayer player = play(cells.getChildAt(0));
        // Back stops the stream and finishes the grid. Destroying it cancels the notification and
        // removes its observers on Settings.System.
        grid.onBackPressed();
        assertEquals(State.STOPPED, player.getState());
        assertTrue(grid.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(0, notifications().size());
        assertTrue(shadowOf(grid.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void anAdShowsWhenTheGridOpensAndAtEveryEighthPreparedStream() throws Exception {
        // One ad is shown when the grid opens.
        assertEquals(adsBefore + 1, StartAppAd.shown);
        play(cells.getChildAt(0));
        // Prepared streams 1 to 7 add no ad, so the count is still +1 before each one. The 8th
        // prepared stream, the last play of the loop, brings it to +2.
        for (int i = 2; i <= 8; i++) {
            assertEquals(adsBefore + 1, StartAppAd.shown);
            view(R.id.btnBackward).performClick();
            play(view(R.id.btnPlay));
        }
        assertEquals(adsBefore + 2, StartAppAd.shown);
    }
}
