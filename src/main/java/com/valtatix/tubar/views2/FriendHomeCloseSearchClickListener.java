/*
 * Switches the friend home screen to its second tab and reloads that tab's album list from the
 * start, ten albums per page, as a non-refresh page load.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class FriendHomeCloseSearchClickListener implements View.OnClickListener {
    final FriendHomeActivity activity;

    FriendHomeCloseSearchClickListener(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.firstTabRefresh.setVisibility(View.GONE);
        this.activity.secondTabRefresh.setVisibility(View.VISIBLE);
        this.activity.updateTabState();
        if (this.activity.userInfo != null) {
            // Clearing lastItem and fansList and passing a null cursor makes the load begin at the
            // first page; FriendPageLoadCallback with false then replaces the list.
            this.activity.lastItem = null;
            this.activity.fansList.clear();
            this.activity.fansAdapter.setItems(this.activity.fansList);
            this.activity.friendManager.loadAlbums(this.activity.userInfo.uid, null, null, 10, new FriendPageLoadCallback(this.activity, false));
        }
    }
}
