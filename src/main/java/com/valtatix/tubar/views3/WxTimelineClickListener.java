/*
 * Mirror of the friends listener for the timeline choice: wxSelected drives the tick on moreText.
 * After each bound click of either listener, at most one of the two flags is on.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class WxTimelineClickListener implements View.OnClickListener {
    final BurnPicActivity activity;

    WxTimelineClickListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When bound, flip wxSelected. Turning it on clears wxFriendsSelected, unticks wxText and
        // ticks moreText; turning it off only unticks moreText.
        if (AppManager.getManager(this.activity.getApplicationContext()).isBound(Platform.WX)) {
            this.activity.wxSelected = !this.activity.wxSelected;
            if (this.activity.wxSelected) {
                this.activity.wxFriendsSelected = false;
                this.activity.wxText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_tick_off, 0, 0, 0);
                this.activity.moreText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_tick, 0, 0, 0);
                return;
            }
            this.activity.moreText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_tick_off, 0, 0, 0);
            return;
        }
        // When not bound, show shareMenu and leave both flags as they were.
        this.activity.shareMenu.show();
    }
}
