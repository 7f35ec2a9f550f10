package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.ConfigCallback;
import com.valtatix.tubar.model.UserProfile;

/**
 * If a profile is found, its uid is loaded through friendManager. On null, falls back to
 * friendManager.loadUserHome with the original uid.
 */
class FriendHomeSinaRefreshCallback implements ConfigCallback {
    final FriendHomeSinaRefreshListener listener;

    FriendHomeSinaRefreshCallback(FriendHomeSinaRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfigChanged(UserProfile profile) {
        if (profile != null) {
            this.listener.activity.friendManager.loadUserHome(profile.uid, new FriendHomeDataCallback(this.listener.activity));
        } else {
            this.listener.activity.friendManager.loadUserHome(this.listener.activity.userInfo.uid, new FriendHomeDataCallback(this.listener.activity));
        }
    }
}
