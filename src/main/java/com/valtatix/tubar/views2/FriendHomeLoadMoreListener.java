/*
 * Handles a pull on the second tab's footer by loading the next ten albums after lastItem;
 * FriendPageLoadCallback with refresh true appends them.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class FriendHomeLoadMoreListener implements OnFooterRefreshListener {
    final FriendHomeActivity activity;

    FriendHomeLoadMoreListener(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (this.activity.userInfo != null) {
            this.activity.friendManager.loadAlbums(this.activity.userInfo.uid, null, this.activity.lastItem, 10, new FriendPageLoadCallback(this.activity, true));
        } else {
            this.activity.secondTabRefresh.onFooterRefreshComplete();
        }
    }
}
