package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

    class SquareRefreshListener implements OnRefreshListener {
        final SquareView squareView;

        SquareRefreshListener(SquareView squareview) {
            squareView = squareview;
        }

        /**
         * Requests the current page with the fixed arguments 10 and 9. The callback is flagged as
         * a refresh.
         */
        public void onRefresh(PullToRefreshView pulltorefreshview) {
            squareView.requestManager.fetchRange(squareView.page, 10, 9, new SquareFeedCallback(squareView, true));
        }
    }
