/*
 * Receives picture batches for PicSearchActivity and posts them to its handler, a status code as
 * RefreshTask and a finished batch as PicSearchMoreLoadSuccessTask. That task reads loadMore when
 * it completes the refresh.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.BatchCallback;

import java.util.ArrayList;

class PicSearchMoreLoadCallback implements BatchCallback {
    final PicSearchActivity outer;
    boolean loadMore;

    public PicSearchMoreLoadCallback(PicSearchActivity activity, boolean loadMore) {
        outer = activity;
        this.loadMore = false;
        this.loadMore = loadMore;
    }

    @Override
    public void onBatchStart() {
    }

    @Override
    public void onBatchStatus(int errorCode) {
        outer.handler.post(new RefreshTask(this, errorCode));
    }

    @Override
    public void onBatchDone(ArrayList items) {
        outer.handler.post(new PicSearchMoreLoadSuccessTask(this, items));
    }
}
