/*
 * Applies a fetched profile to FriendHomeActivity. It stores the user, fills the counts, name,
 * title and bio, starts the avatar load and picks the header background by gender. It then reloads
 * whichever tab's refresh view is visible. That tab's list is cleared first, so the adapter shows
 * it empty until FriendListCallback or FriendPageLoadCallback delivers new data.
 */
package com.valtatix.tubar.views2;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.manager.api.result.ApiResponse;

class ProfileRefreshTask implements Runnable {
	final FriendHomeDataCallback owner;
    private final ApiResponse data;
    ProfileRefreshTask(FriendHomeDataCallback owner,
            ApiResponse data) {
        this.owner = owner;
        this.data = data;
    }
    
    @Override
    public void run() {
		// A missing response or user leaves the screen unchanged.
		if (data == null || data.user == null) {
            return;
        }

        owner.activity.userInfo = data.user;
        owner.activity.fansCountText.setText(String.valueOf(data.user.count));
        
        /* 更新个人信息 */
        owner.activity.nameText.setText(data.nickname);
        // Name and title both come from data.nickname, not from data.user.
        owner.activity.titleView.setText(data.nickname);
        owner.activity.descText.setText(owner.activity.userInfo.bio);

        /* 更新专辑数量 */
        // The first tab lists her tubas, so its count is her tuba count.
        owner.activity.friendCountText.setText(String.valueOf(data.albumCount));

        /* 更新用户头像 */
        if (!TextUtils.isEmpty(data.user.avatarUrl)) {
            // The avatar comes back through AvatarLoadCallback, which posts to activity.handler;
            // with an empty URL the current avatar stays.
            owner.activity.imageLoader.displayFit(data.user.avatarUrl, owner.activity.avatarView,
                    803, null,
                    new AvatarLoadCallback(owner.activity));
        }

        /* 更新背景图片 */
        if (owner.activity.userInfo.gender == 0) {
            // gender 0 selects this background; any other value selects the one below.
            owner.activity.headerBackground.setBackgroundResource(2130837717);
        } else {
            owner.activity.headerBackground.setBackgroundResource(2130837718);
        }

        // The first tab is checked before the second, and only one is reloaded; with neither
        // visible, no list is reloaded.
        if (owner.activity.firstTabRefresh.getVisibility() == View.VISIBLE) {
            if (owner.activity.userInfo != null) {
                owner.activity.friendList.clear();
                owner.activity.friendAdapter.setItems(owner.activity.friendList);
                owner.activity.profileManager.loadCachedList(owner.activity.userInfo, true,
                        new FriendListCallback(owner.activity));
            } else {
                owner.activity.firstTabRefresh.onHeaderRefreshComplete();
            }
        } else if (owner.activity.secondTabRefresh.getVisibility() == View.VISIBLE) {
            if (owner.activity.userInfo != null) {
                // The paging cursor is cleared together with the fans list.
                owner.activity.lastItem = null;
                // The fans list is cleared in place and set again so the adapter redraws it empty
                // before the load returns.
                owner.activity.fansList.clear();
                owner.activity.fansAdapter.setItems(owner.activity.fansList);
                owner.activity.friendManager.loadAlbums(owner.activity.userInfo.uid, null,
                        null, 10,
                        new FriendPageLoadCallback(owner.activity, false));
            } else {
                owner.activity.secondTabRefresh.onHeaderRefreshComplete();
            }
        }
    }
}
