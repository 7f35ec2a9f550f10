package com.valtatix.tubar.views2;

class TuBaNewsPageErrorUpdater implements Runnable {
    final TuBaNewsPageCallback callback;
    private final int errorCode;

    TuBaNewsPageErrorUpdater(TuBaNewsPageCallback tubanewspagecallback, int i) {
        callback = tubanewspagecallback;
        errorCode = i;
    }

    /**
     * Calls d() and then c() on the refresh view before reporting the error code unchanged.
     */
    public void run() {
        callback.activity.refreshView.d();
        callback.activity.refreshView.c();
        callback.activity.handleLoadError(errorCode);
    }
}
