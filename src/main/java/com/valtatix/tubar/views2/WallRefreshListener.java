/*
 * Listener for the header of the wall's pull-to-refresh view. It keeps no state and delegates to
 * WallView.loadFirstPage.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnHeaderRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class WallRefreshListener implements OnHeaderRefreshListener {
    final WallView wall;

    WallRefreshListener(WallView wall) {
    	this.wall = wall;
    }

    /**
     * The header pull reloads from the first page.
     */
    public final void onHeaderRefresh(PullToRefreshView view) {
    	this.wall.loadFirstPage();
    }
}
