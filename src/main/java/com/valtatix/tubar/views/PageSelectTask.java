/*
 * Handler-posted task that shows TouchPagerActivity's result toast for the value received by
 * TouchPagerLoadListener.onViewChanged.
 */
package com.valtatix.tubar.views;

class PageSelectTask implements Runnable {
    final TouchPagerLoadListener listener;
    private final int index;

    PageSelectTask(TouchPagerLoadListener touchPagerLoadListener, int i) {
        listener = touchPagerLoadListener;
        index = i;
    }

    @Override
    public void run() {
        listener.activity.showResultToast(index);
    }
}
