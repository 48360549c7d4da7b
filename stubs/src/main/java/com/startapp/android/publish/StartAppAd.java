package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's ad object: it shows and fetches nothing; it only counts the
 * ads it was asked to show, so the apps' ad rules can be seen.
 */
public class StartAppAd {

    /** Ads asked for by showAd, over all instances. */
    public static int shown;

    public StartAppAd(Context context) {
    }

    public void showAd() {
        shown++;
    }

    public void loadAd() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The StartApp SDK shows an exit ad here; this stub neither shows nor counts one.
     */
    public void onBackPressed() {
    }
}
