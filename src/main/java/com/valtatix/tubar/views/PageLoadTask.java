/*
 * Handler-posted task that shows TouchPagerActivity2's result toast for the value passed to
 * TouchPagerLoadListener2.onBatchStatus.
 */
package com.valtatix.tubar.views;

@SuppressWarnings({"rawtypes"})
class PageLoadTask implements Runnable {
    final TouchPagerLoadListener2 listener;
    private final int index;

    PageLoadTask(TouchPagerLoadListener2 touchPagerLoadListener2, int i) {
        listener = touchPagerLoadListener2;
        index = i;
    }

    @Override
    public void run() {
        listener.activity.showResultToast(index);
    }
}
