package com.velrefen.bluesradio.utils;

import android.content.Context;
import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

/**
 * Pauses the Picasso requests tagged with the context while the grid flings, and resumes them
 * once it is touched or at rest.
 */
public class SampleScrollListener implements AbsListView.OnScrollListener {

    private final Context context;

    public SampleScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a fling pauses, while touch scrolling and idle both resume. The tag has to be the
        // same context the adapter tags its requests with, or nothing is paused.
        if (scrollState == SCROLL_STATE_FLING) {
            Picasso.with(context).pauseTag(context);
        } else {
            Picasso.with(context).resumeTag(context);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
