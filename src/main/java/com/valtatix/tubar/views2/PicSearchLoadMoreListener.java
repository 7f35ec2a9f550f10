/*
 * Handles footer pulls on PicSearchActivity's album result list. With a categoryItem, the last
 * album loaded, it requests albums with a count of 18 through a loadMore
 * PicSearchPageLoadCallback. Without one it posts PicSearchLoadMoreTask.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class PicSearchLoadMoreListener implements OnFooterRefreshListener {
    final PicSearchActivity outer;

    PicSearchLoadMoreListener(PicSearchActivity activity) {
        outer = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (outer.categoryItem != null) {
            outer.searchRequester.queryAlbumsAsync(outer.searchTag, null, outer.categoryItem, 18, new PicSearchPageLoadCallback(outer, true));
        } else {
            outer.handler.post(new PicSearchLoadMoreTask(this));
        }

    }
}
