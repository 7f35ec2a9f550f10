/*
 * Runnable for the enlarge screen that makes the clicked album current and asks the comment
 * manager for its picture list. The request passes the activity's cursorPhoto and 18 as its last
 * argument, and CommentListCallback receives the answer.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;

class SetDataRunnable implements Runnable {
    final PictureLoadCallback2 owner;
    private final AlbumInfo pictureInfo;

    SetDataRunnable(final PictureLoadCallback2 owner, final AlbumInfo pictureInfo) {
        this.owner = owner;
        this.pictureInfo = pictureInfo;
    }

    @Override
    public void run() {
        this.owner.activity.albumInfo = this.pictureInfo;
        AppManager.getCommentManager(this.owner.activity.getApplicationContext()).fetchPictureListAsync(new CommentListCallback(this.owner.activity), this.pictureInfo, null, this.owner.activity.cursorPhoto, 18);
    }
}
