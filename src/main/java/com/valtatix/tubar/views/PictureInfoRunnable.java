/*
 * Runnable that stores the album returned by album creation as the activity's user, hides the list
 * and resets the preview image.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;

class PictureInfoRunnable implements Runnable {
    final CreateAlbumCallback owner;
    private final AlbumInfo pictureInfo;

    PictureInfoRunnable(final CreateAlbumCallback owner, final AlbumInfo pictureInfo) {
        this.owner = owner;
        this.pictureInfo = pictureInfo;
    }

    @Override
    public void run() {
        this.owner.activity.user = this.pictureInfo;
        this.owner.activity.listView.setVisibility(View.GONE);
        // The album id is shown in the empty text only when an album came back. A null result
        // still hides the list and resets the image.
        if (this.owner.activity.user != null) {
            this.owner.activity.emptyText.setText(this.owner.activity.user.albumId);
        }
        this.owner.activity.previewImage.setImageResource(2130837628);
    }
}
