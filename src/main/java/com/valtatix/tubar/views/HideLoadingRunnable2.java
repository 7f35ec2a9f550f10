/*
 * Runnable for the album creation callback that hides the list and sets the preview image to the
 * same drawable ToggleDrawerClickListener uses when collapsing.
 */
package com.valtatix.tubar.views;

import android.view.View;

class HideLoadingRunnable2 implements Runnable {
    final CreateAlbumCallback owner;

    HideLoadingRunnable2(final CreateAlbumCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.listView.setVisibility(View.GONE);
        this.owner.activity.previewImage.setImageResource(2130837628);
    }
}
