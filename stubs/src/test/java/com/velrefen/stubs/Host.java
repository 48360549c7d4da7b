package com.velrefen.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The host's part of running an app under Robolectric, which a device would do and the apps' code
 * never does: the stand-in backend, the play service's binder for bindService, media info for
 * every stream URL (each MediaPlayer made is kept in players); and waiting on the apps' threads.
 * Shared by the four apps' tests and starts.
 */
public final class Host {

    public static Service service;
    public static final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    private Host() {
    }

    public static void prepare(Class<? extends Service> playService) throws Exception {
        RadioServer.start();
        RadioServer.reply = null;
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(playService);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, playService), service.onBind(null));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 100));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Launches the splash screen and follows it to the activity it starts, as the launcher icon does. */
    public static <T extends Activity> ActivityController<T> launch(Class<? extends Service> playService,
            Class<? extends Activity> splash, Class<T> next) throws Exception {
        prepare(playService);
        Activity started = Robolectric.setupActivity(splash);
        Intent intent = waitFor(() -> shadowOf(started).getNextStartedActivity());
        return Robolectric.buildActivity(next, intent).setup();
    }

    /** Runs the main looper until the value is there (not null, not false), for ten seconds at most. */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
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
