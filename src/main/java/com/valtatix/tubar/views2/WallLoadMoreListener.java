/*
 * Listener for the footer of the wall's pull-to-refresh view. It keeps no state and simply
 * delegates to WallView.loadNextPage.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class WallLoadMoreListener implements OnFooterRefreshListener {
    final WallView wall;

    WallLoadMoreListener(WallView wall) {
    	this.wall = wall;
    }

    /**
     * The footer pull asks for the next page.
     */
    public final void onFooterRefresh(PullToRefreshView view) {
    	wall.loadNextPage();
    }
}
