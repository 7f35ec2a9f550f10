/*
 * Runs on TouchPagerActivity's handler when an album is picked. It stores the album on the
 * activity and asks the picture manager for that album's picture list asynchronously.
 * TouchPagerLoadListener receives the result, and the activity's current anchor is passed along
 * with the fixed value 18.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;

class PagerAlbumRunnable implements Runnable {

    @Override
    public void run() {

        // The album is set before the fetch starts, so code that runs while the fetch is in flight
        // already sees the new album.
        owner.activity.album = this.album;
        AppManager.getPictureManager(owner.activity.getApplicationContext())
                .fetchPictureListAsync(new TouchPagerLoadListener(owner.activity), this.album, null, owner.activity.anchor,
                        18);
    }

    private final AlbumInfo album;
    final PagerAlbumListener owner;

    PagerAlbumRunnable(final PagerAlbumListener ref, final AlbumInfo album) {
        super();
        this.owner = ref;
        this.album = album;
    }

}
