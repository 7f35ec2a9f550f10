/*
 * On a footer pull, requests SquareView's current page with a SquareFeedCallback in refresh mode,
 * so results are appended and page moves forward only when loadMore is set.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

    class SquareRefreshListener implements OnFooterRefreshListener {
        final SquareView squareView;

        SquareRefreshListener(SquareView squareview) {
            squareView = squareview;
        }

        public void onFooterRefresh(PullToRefreshView pulltorefreshview) {
            squareView.requestManager.fetchRange(squareView.page, 10, 9, new SquareFeedCallback(squareView, true));
        }
    }
