/*
 * Receives album search results for PicSearchActivity and posts them to its handler, an error code
 * as PicSearchPageLoadFailTask and a list as PicSearchPageLoadSuccessTask, which passes loadMore
 * on when finishing the refresh.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.ResultCallback;

import java.util.ArrayList;

class PicSearchPageLoadCallback implements ResultCallback {
    final PicSearchActivity outer;
    boolean loadMore;

    public PicSearchPageLoadCallback(PicSearchActivity activity, boolean loadMore) {
        outer = activity;
        this.loadMore = false;
        this.loadMore = loadMore;
    }

    @Override
    public void onResultCode(int errorCode) {
        outer.handler.post(new PicSearchPageLoadFailTask(this, errorCode));
    }

    @Override
    public void onResultList(ArrayList items) {
        outer.handler.post(new PicSearchPageLoadSuccessTask(this, items));
    }
}
