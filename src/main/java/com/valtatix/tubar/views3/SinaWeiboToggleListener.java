/*
 * Click handler for the Sina Weibo share option. With a bound account it flips sinaSelected and
 * swaps the left drawable to match. Without one it starts Weibo binding, and SinaAuthListener
 * reports the result.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class SinaWeiboToggleListener
implements View.OnClickListener {
    final BurnPicActivity activity;

    SinaWeiboToggleListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The bound check is repeated on each click, so after binding succeeds the next click
        // toggles the flag.
        if (AppManager.getAccountManager(this.activity.getApplicationContext()).isBound(Platform.SINA_WEIBO)) {
            this.activity.sinaSelected = !this.activity.sinaSelected;
            if (this.activity.sinaSelected) {
                // Resource 2130837571 is used for the selected state and 2130837570 for the
                // unselected one.
                this.activity.sinaText.setCompoundDrawablesWithIntrinsicBounds(2130837571, 0, 0, 0);
            } else {
                this.activity.sinaText.setCompoundDrawablesWithIntrinsicBounds(2130837570, 0, 0, 0);
            }
            return;
        }
        // The flag is not set here. BurnStartClickListener still treats the platform as unselected
        // until the user clicks again.
        AppManager.getAccountManager(this.activity.getApplicationContext()).bindSinaWeibo(this.activity, new SinaAuthListener(this));
    }
}
