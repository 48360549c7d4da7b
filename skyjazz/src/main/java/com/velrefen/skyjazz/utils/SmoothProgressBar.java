package com.velrefen.skyjazz.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar of the splash screen and the grid (id google_now): progressiveStart shows it
 * running, progressiveStop ends the run and hides it.
 */
public class SmoothProgressBar extends ProgressBar {

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void progressiveStart() {
        // Indeterminate, so the bar animates without any progress value being set.
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }

    public void progressiveStop() {
        // GONE rather than INVISIBLE, so the stopped bar gives its layout space back.
        setIndeterminate(false);
        setVisibility(GONE);
    }
}
