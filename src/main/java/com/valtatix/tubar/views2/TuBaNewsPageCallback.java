/*
 * Passes news-page results for TuBaNewsActivity to its handler: onGalleryIndex becomes a
 * TuBaNewsPageErrorUpdater carrying the code, and onGalleryLoaded becomes a TuBaNewsPageUpdater.
 * refresh chooses between appending and prepending.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.GalleryCallback;

class TuBaNewsPageCallback implements GalleryCallback {
    final TuBaNewsActivity activity;
    boolean refresh;

    public TuBaNewsPageCallback(TuBaNewsActivity tubanewsactivity, boolean flag) {
        refresh = false;
        activity = tubanewsactivity;
        refresh = flag;
    }

    public void onGalleryIndex(int i) {
        activity.handler.post(new TuBaNewsPageErrorUpdater(this, i));
    }

    public void onGalleryLoaded(ArrayList arraylist, boolean flag, int i) {
        activity.handler.post(new TuBaNewsPageUpdater(this, arraylist, flag));
    }
}
