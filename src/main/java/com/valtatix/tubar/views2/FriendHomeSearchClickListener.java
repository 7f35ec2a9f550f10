/*
 * Switches to the first tab and reloads the friend list. The current list is emptied, the adapter
 * is reset, and profileManager.loadCachedList fills the list through FriendListCallback.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class FriendHomeSearchClickListener implements View.OnClickListener {
    final FriendHomeActivity activity;

    FriendHomeSearchClickListener(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.firstTabRefresh.setVisibility(View.VISIBLE);
        this.activity.secondTabRefresh.setVisibility(View.GONE);
        this.activity.updateTabState();
        if (this.activity.userInfo != null) {
            // Clearing before the load shows an empty list until FriendListSuccessTask installs
            // the new items.
            this.activity.friendList.clear();
            this.activity.friendAdapter.setItems(this.activity.friendList);
            this.activity.profileManager.loadCachedList(this.activity.userInfo, true, new FriendListCallback(this.activity));
        }
    }
}
