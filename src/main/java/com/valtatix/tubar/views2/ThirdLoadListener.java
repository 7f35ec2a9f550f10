/*
 * Handles footer pulls on MyView's third tab. With an account, it requests 18 more posts through a
 * loadMore MyViewPageLoadCallback, passing cellSize, the screen width and lastPost; without one,
 * it ends the footer at once.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class ThirdLoadListener implements OnFooterRefreshListener {
    final MyView outer;

    ThirdLoadListener(MyView myView) {
        outer = myView;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (outer.currentAccount != null) {
            outer.accountManager.loadPosts(outer.cellSize, String.valueOf(AppConfig.screenWidth), null, outer.lastPost, 18, new MyViewPageLoadCallback(outer, true));
        } else {
            outer.pullRefreshThird.onFooterRefreshComplete();
        }
        // setCurrentPage(-1) runs on every pull, whether or not a request was made.
        TuBarApp.getInstance().setCurrentPage(-1);
    }
}
