package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnLoadMoreListener;
import com.valtatix.tubar.common.PullToRefreshView;

class WallRefreshListener implements OnLoadMoreListener {
    final WallView wall;

    WallRefreshListener(WallView wall) {
    	this.wall = wall;
    }

    /**
     * This view's load-more gesture reloads from the first page.
     */
    public final void onLoadMore(PullToRefreshView view) {
    	this.wall.loadFirstPage();
    }
}
