/*
 * Bridges index-scan callbacks to the ranking view's handler. Scan start posts
 * RankingLoadFailedTask, and scan finish posts RankingDataApplier with the result, so views are
 * touched on the handler's thread.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.IndexScanCallback;

import java.util.ArrayList;

class RankingLoadHandler implements IndexScanCallback {
    final RankingView view;

    RankingLoadHandler(RankingView rankingView) {
        this.view = rankingView;
    }

    @Override
    public void onScanStart() {
        view.handler.post(new RankingLoadFailedTask(this));
    }

    @Override
    public void onScanFinish(ArrayList result) {
        view.handler.post(new RankingDataApplier(this, result));
    }

}
