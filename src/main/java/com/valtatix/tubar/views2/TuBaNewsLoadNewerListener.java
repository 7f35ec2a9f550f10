/*
 * On a footer pull, requests news relative to pendingItem, the last entry in newsList. Its
 * callback has refresh set to true, so TuBaNewsPageUpdater appends the results.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

    class TuBaNewsLoadNewerListener implements OnFooterRefreshListener {
        final TuBaNewsActivity activity;

        TuBaNewsLoadNewerListener(TuBaNewsActivity tubanewsactivity) {
            activity = tubanewsactivity;
        }

        public void onFooterRefresh(PullToRefreshView pulltorefreshview) {
            activity.accountManager.loadNews(null, activity.pendingItem, 20, new TuBaNewsPageCallback(activity, true));
        }
    }
