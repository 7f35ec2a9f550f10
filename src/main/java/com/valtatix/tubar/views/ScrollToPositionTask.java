package com.valtatix.tubar.views;

/**
 * Passes the position captured when posted to activity.onPageSelected.
 */
class ScrollToPositionTask implements Runnable {
    final CommentListCallback callback;
    private final int position;

    ScrollToPositionTask(CommentListCallback callback, int src) {
        this.callback = callback;
        this.position = src;
    }

    @Override
    public void run() {
        callback.activity.onPageSelected(this.position);
    }
}
