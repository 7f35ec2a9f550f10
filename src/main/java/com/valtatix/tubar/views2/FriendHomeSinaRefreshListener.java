/*
 * Header-pull handler with the same branching as FriendHomeRefreshListener. Built-in accounts go
 * straight to loadUserHome by uid. Sina Weibo accounts go through lookupUser first, and
 * FriendHomeSinaRefreshCallback then loads the home page.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnHeaderRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.model.Platform;

class FriendHomeSinaRefreshListener implements OnHeaderRefreshListener {
    final FriendHomeActivity activity;

    FriendHomeSinaRefreshListener(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (this.activity.userInfo != null) {
            // Platforms other than these two start no request, and the header refresh is left for
            // other code to complete.
            if (this.activity.userInfo.platform == Platform.BUILTIN) {
                this.activity.friendManager.loadUserHome(this.activity.userInfo.uid, new FriendHomeDataCallback(this.activity));
            } else if (this.activity.userInfo.platform == Platform.SINA_WEIBO) {
                this.activity.friendManager.lookupUser(this.activity.userInfo.platform, this.activity.userInfo.uid, new FriendHomeSinaRefreshCallback(this));
            }
        }
    }
}
