package com.valtatix.tubar.views2;

class TuBaNewsPageErrorUpdater implements Runnable {
    final TuBaNewsPageCallback callback;
    private final int errorCode;

    TuBaNewsPageErrorUpdater(TuBaNewsPageCallback tubanewspagecallback, int i) {
        callback = tubanewspagecallback;
        errorCode = i;
    }

    /**
     * Calls onFooterRefreshComplete() and then onHeaderRefreshComplete() on the refresh view before reporting the error code unchanged.
     */
    public void run() {
        callback.activity.refreshView.onFooterRefreshComplete();
        callback.activity.refreshView.onHeaderRefreshComplete();
        TuBaNewsActivity.showTipFor(callback.activity, errorCode);
    }
}
