/*
 * Ends SquareView's footer refresh and hands the stored code to handleLoadError, running on
 * SquareView's handler thread.
 */
package com.valtatix.tubar.views2;

class SquareFeedErrorUpdater implements Runnable {
    final SquareFeedCallback callback;
    private final int errorCode;

    SquareFeedErrorUpdater(SquareFeedCallback squarefeedcallback, int i) {
        callback = squarefeedcallback;
        errorCode = i;
    }

    public void run() {
        callback.square.pullToRefreshView.onFooterRefreshComplete();
        callback.square.handleLoadError(errorCode);
    }
}
