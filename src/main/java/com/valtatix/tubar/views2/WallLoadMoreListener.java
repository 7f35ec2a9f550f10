package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class WallLoadMoreListener implements OnRefreshListener {
    final WallView wall;

    WallLoadMoreListener(WallView wall) {
    	this.wall = wall;
    }

    /**
     * This view's refresh gesture asks for the next page.
     */
    public final void onRefresh(PullToRefreshView view) {
    	wall.loadNextPage();
    }
}
