package com.velrefen.blues.radios;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.velrefen.blues.services.PlayService;
import com.velrefen.blues.splash.SplashScreen;
import com.velrefen.stubs.RadioServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The host's part of running the app under Robolectric, which a device would do and the app's
 * code never does: the stand-in backend, PlayService's binder for bindService, media info for
 * every stream URL (each MediaPlayer made is kept in players); and waiting on the app's threads.
 */
final class Host {

    static PlayService service;
    static final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    private Host() {
    }

    static void prepare() throws Exception {
        RadioServer.start();
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(PlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayService.class), service.onBind(null));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 100));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Launches SplashScreen and follows it to RadiosGrid, as the launcher icon does. */
    static ActivityController<RadiosGrid> launch() throws Exception {
        prepare();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        return Robolectric.buildActivity(RadiosGrid.class, next).setup();
    }

    /** Runs the main looper until the value is there (not null, not false), for ten seconds at most. */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
