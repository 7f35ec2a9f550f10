/*
 * Click handler for the QQ Shuoshuo share option. With a bound account it flips qqShuoSelected and
 * swaps the left drawable to match. Without one it starts QQ binding, and QqShuoshuoAuthListener
 * reports the result.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class QqShuoshuoToggleListener
implements View.OnClickListener {
    final BurnPicActivity activity;

    QqShuoshuoToggleListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The bound check runs again on every click, so after a successful bind the next click
        // toggles instead of binding.
        if (AppManager.getAccountManager(this.activity.getApplicationContext()).isBound(Platform.QQ_SHUOSHUO)) {
            this.activity.qqShuoSelected = !this.activity.qqShuoSelected;
            if (this.activity.qqShuoSelected) {
                // Resource 2130837571 marks the selected state and 2130837570 the unselected one,
                // matching the flag just flipped.
                this.activity.qqShuoText.setCompoundDrawablesWithIntrinsicBounds(2130837571, 0, 0, 0);
            } else {
                this.activity.qqShuoText.setCompoundDrawablesWithIntrinsicBounds(2130837570, 0, 0, 0);
            }
            return;
        }
        // The flag stays false here. BurnStartClickListener therefore still refuses to submit
        // until the user toggles again.
        AppManager.getAccountManager(this.activity.getApplicationContext()).bindQq(this.activity, new QqShuoshuoAuthListener(this));
    }
}
