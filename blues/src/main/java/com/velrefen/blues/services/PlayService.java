/*
 * Keeps at most one MediaPlayer, in mPlayer, for the stream a bound client chooses. setURL
 * releases whatever player came before, builds a new one for the URL and prepares it without
 * blocking the caller. The prepared callback starts playback and hands control back to the grid
 * through a post on the main looper. The pause, replay, stop and release calls all act on that
 * same field and do nothing while it is null, and onDestroy releases it. The data string is only
 * stored and handed back.
 */
package com.velrefen.blues.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.velrefen.blues.radios.RadiosGrid;

import java.io.IOException;

/**
 * Plays the chosen stream; clients bind to it and call it through IMyServiceMethod. When a
 * stream is prepared it starts playing and RadiosGrid.runnable runs on the main thread.
 */
public class PlayService extends Service implements BackgroundServiceBinder.IMyServiceMethod {

    /**
     * Null until the first setURL and again after setRelease; the null checks below turn control
     * calls made before any stream is chosen into no-ops.
     */
    private MediaPlayer mPlayer;
    private String data;

    @Override
    public IBinder onBind(Intent intent) {
        return new BackgroundServiceBinder(this);
    }

    public void setDataToService(String data) {
        this.data = data;
    }

    public String getDataFromService() {
        return data;
    }

    // An unreadable URL throws, and the caller relaunches the grid.
    public void setURL(String url) {
        // Releasing first keeps a single player alive: a second setURL ends the earlier player at
        // once, even while it is preparing or stopped.
        setRelease();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mPlayer.setDataSource(url);
        } catch (IOException e) {
            // The new player is already in mPlayer when this throws, so the next setURL or
            // onDestroy releases it.
            throw new IllegalStateException(e);
        }
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // RadiosGrid.runnable is read when preparation finishes, not when setURL runs, so
                // replacing that static field in between changes what gets posted.
                new Handler(Looper.getMainLooper()).post(RadiosGrid.runnable);
            }
        });
        mPlayer.prepareAsync();
    }

    public void setPause() {
        // The isPlaying check makes a pause sent to a stopped or still-preparing player do
        // nothing.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void setReplay() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void setStop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    public void setRelease() {
        if (mPlayer != null) {
            mPlayer.release();
            // Clearing the field makes a repeated release, or a release followed by onDestroy, a
            // no-op.
            mPlayer = null;
        }
    }

    public void stop_self() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        setRelease();
        super.onDestroy();
    }
}
