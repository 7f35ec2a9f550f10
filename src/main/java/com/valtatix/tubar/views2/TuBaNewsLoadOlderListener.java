/*
 * On a header pull, requests news relative to currentItem, the first entry in newsList. Its
 * callback has refresh set to false, so TuBaNewsPageUpdater inserts the results at the front.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnHeaderRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

    class TuBaNewsLoadOlderListener implements OnHeaderRefreshListener {
        final TuBaNewsActivity activity;

        TuBaNewsLoadOlderListener(TuBaNewsActivity tubanewsactivity) {
            activity = tubanewsactivity;
        }

        public void onHeaderRefresh(PullToRefreshView pulltorefreshview) {
            activity.accountManager.loadNews(activity.currentItem, null, 20, new TuBaNewsPageCallback(activity, false));
        }
    }
