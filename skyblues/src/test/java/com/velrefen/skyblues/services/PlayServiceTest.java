/*
 * Runs PlayService through a whole player life in the test host, and uses RadiosGrid.runnable as a
 * counter of prepared streams. Each wait gives back the player behind the stream that was just
 * prepared. Then the checks see that the player follows each service call.
 */
package com.velrefen.skyblues.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velrefen.skyblues.radios.RadiosGrid;
import com.velrefen.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {

    @Test
    public void itPlaysEachPreparedStreamThenActsOnItsPlayer() throws Exception {
        Host.prepare(PlayService.class);
        PlayService service = (PlayService) Host.service;
        // An array cell lets the lambda raise the count. A first run of 1 means that onPrepared
        // has started the first stream and posted the runnable.
        int[] runs = {0};
        RadiosGrid.runnable = () -> runs[0]++;
        service.setURL("http://stream.example/one");
        ShadowMediaPlayer player = Host.waitFor(() -> runs[0] == 1 ? Host.players.get(0) : null);
        assertEquals(State.STARTED, player.getState());
        service.setPause();
        assertEquals(State.PAUSED, player.getState());
        service.setReplay();
        assertEquals(State.STARTED, player.getState());
        service.setStop();
        assertEquals(State.STOPPED, player.getState());
        // Asking for a second URL releases the current player at once, so the first player is
        // already END before the second one is prepared.
        service.setURL("http://stream.example/two");
        assertEquals(State.END, player.getState());
        ShadowMediaPlayer second = Host.waitFor(() -> runs[0] == 2 ? Host.players.get(1) : null);
        assertEquals(State.STARTED, second.getState());
        service.setRelease();
        assertEquals(State.END, second.getState());
        service.stop_self();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
