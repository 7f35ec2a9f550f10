/*
 * CommentLoadCallback.onError posts this runnable, which returns the fragment to its image view
 * through resetToImage.
 */
package com.valtatix.tubar.views;

class CommentRefreshTask implements Runnable {
    final CommentLoadCallback callback;

    CommentRefreshTask(CommentLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.resetToImage();
    }
}
