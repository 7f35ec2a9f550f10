package com.valtatix.tubar.views;

/**
 * Passes the result code captured when posted to activity.showResultMessage.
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
        callback.activity.showResultMessage(this.position);
    }
}
