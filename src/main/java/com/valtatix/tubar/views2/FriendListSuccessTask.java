/*
 * Finishes a first-tab refresh on the handler thread, replacing the activity's friend list with
 * the loaded items.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import java.util.ArrayList;

class FriendListSuccessTask implements Runnable {
    final FriendListCallback callback;
    private final ArrayList items;

    FriendListSuccessTask(FriendListCallback callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        // The header spinner is stopped whatever the result.
        this.callback.activity.firstTabRefresh.onHeaderRefreshComplete();
        // For a null or empty result, tabHeaderView is shown and the current list is kept.
        if (this.items == null || this.items.size() <= 0) {
            this.callback.activity.tabHeaderView.setVisibility(View.VISIBLE);
            return;
        }
        this.callback.activity.friendList = this.items;
        this.callback.activity.friendAdapter.setItems(this.callback.activity.friendList);
        // Once there are items, tabHeaderView is taken out of the list view.
        this.callback.activity.friendListView.removeHeaderView(this.callback.activity.tabHeaderView);
    }
}
