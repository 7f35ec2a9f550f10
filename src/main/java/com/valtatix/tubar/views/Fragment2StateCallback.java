/*
 * Picks which info-view runnable to post from the boolean the loader reports: true (GIF) posts the
 * runnable that hides the info view, false posts the one that shows it. Both runnables run on
 * TouchImageFragment2's handler.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.BooleanCallback;

class Fragment2StateCallback implements BooleanCallback {

    @Override
    public void onResult(final boolean isGif) {

        if (isGif) {
            fragment.handler.post(new Fragment2HideLoadingRunnable2(this));
        } else {
            fragment.handler.post(new Fragment2ShowLoadingRunnable2(this));
        }

    }

    Fragment2StateCallback(final TouchImageFragment2 ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment2 fragment;
}
