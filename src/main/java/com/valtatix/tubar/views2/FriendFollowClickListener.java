/*
 * On click, asks the share manager to check authorization, passing an invite text built from the
 * viewed user's name; FriendFollowCallback receives the tick.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.util.ShareTexts;

class FriendFollowClickListener implements View.OnClickListener {
    final FriendHomeActivity activity;

    FriendFollowClickListener(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until userInfo is set, because the invite text needs its name.
        if (this.activity.userInfo != null) {
            AppManager.getShareManager(this.activity.getApplicationContext()).checkAuth(ShareTexts.getInviteText(1, this.activity.userInfo.name), new FriendFollowCallback(this));
        }
    }
}
