/*
 * Runnable that passes one Post to TouchPagerActivity.updateSelectedPicture, so the selected
 * picture is updated on whichever thread posts it.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.model.Post;

class PagerShowPictureRunnable implements Runnable {

    @Override
    public void run() {

        activity.updateSelectedPicture(picture);
    }

    private final Post picture;
    final TouchPagerActivity activity;

    PagerShowPictureRunnable(final TouchPagerActivity ref, final Post pic) {
        super();
        this.activity = ref;
        this.picture = pic;
    }
}
