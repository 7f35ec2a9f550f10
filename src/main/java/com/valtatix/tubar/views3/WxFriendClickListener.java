/*
 * Toggles the WeChat friends share choice on the burn screen and keeps it exclusive with the
 * timeline choice. When WeChat isn't bound, it opens the share menu instead.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class WxFriendClickListener implements View.OnClickListener {
    final BurnPicActivity activity;

    WxFriendClickListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When bound, flip wxFriendsSelected. Turning it on clears wxSelected, unticks moreText
        // and ticks wxText; turning it off only unticks wxText.
        if (AppManager.getManager(this.activity.getApplicationContext()).isBound(Platform.WX)) {
            this.activity.wxFriendsSelected = !this.activity.wxFriendsSelected;
            if (this.activity.wxFriendsSelected) {
                this.activity.wxSelected = false;
                this.activity.moreText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_tick_off, 0, 0, 0);
                this.activity.wxText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_tick, 0, 0, 0);
                return;
            }
            this.activity.wxText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_tick_off, 0, 0, 0);
            return;
        }
        // When not bound, show shareMenu; neither selection flag changes.
        this.activity.shareMenu.show();
    }
}
