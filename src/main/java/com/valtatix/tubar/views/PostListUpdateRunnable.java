/*
 * Runnable posted by PictureListCallback that passes the activity's pendingList to the list
 * adapter on the handler's thread.
 */
package com.valtatix.tubar.views;

class PostListUpdateRunnable implements Runnable {
    final PictureListCallback owner;

    PostListUpdateRunnable(final PictureListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.listAdapter.updateData(this.owner.activity.pendingList);
    }
}
