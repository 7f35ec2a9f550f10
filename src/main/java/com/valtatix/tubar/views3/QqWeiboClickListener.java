/*
 * Toggles the QQ Weibo share choice on the burn screen when that account is already bound, and
 * otherwise starts binding it.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class QqWeiboClickListener implements View.OnClickListener {
    final BurnPicActivity activity;

    QqWeiboClickListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When bound, flip qqSelected and set the tick or tick-off drawable on the left of qqText
        // to match. The early returns keep a bound click from also starting a new bind.
        if (AppManager.getManager(this.activity.getApplicationContext()).isBound(Platform.QQ_WEIBO)) {
            this.activity.qqSelected = !this.activity.qqSelected;
            if (this.activity.qqSelected) {
                this.activity.qqText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_tick, 0, 0, 0);
                return;
            } else {
                this.activity.qqText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_tick_off, 0, 0, 0);
                return;
            }
        }
        // When not bound, start binding with a callback that refreshes the icons or shows a
        // failure toast. qqSelected keeps its old value, so the first click after binding does the
        // first toggle.
        AppManager.getManager(this.activity.getApplicationContext()).bindQq(this.activity, new QqWeiboAuthCallback(this));
    }
}
