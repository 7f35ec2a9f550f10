/*
 * Handles footer pulls on PicSearchActivity's picture list by requesting another batch with a
 * count of 18, passing searchTag, lastPic, itemSize and the configured search type.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class PicSearchRefreshListener implements OnFooterRefreshListener {
    final PicSearchActivity outer;

    PicSearchRefreshListener(PicSearchActivity activity) {
        outer = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The request is made only when lastPic exists and its visible flag is set; otherwise
        // PicSearchRefreshTask ends the footer and shows a message.
        if (outer.lastPic != null && outer.lastPic.visible)
            outer.searchRequester.batchDownloadAsync(outer.searchTag, outer.lastPic, 18, outer.itemSize, AppConfig.searchType, new PicSearchMoreLoadCallback(outer, true));
        else
            outer.handler.post(new PicSearchRefreshTask(this));
    }
}
