package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

/**
 * Handles a click on the QQ Weibo share control. If Platform.QQ_WEIBO is bound, it flips the
 * TencentTwitterPfe2 setting and refreshes the share buttons. Otherwise it starts binding with a
 * QqWeiboAuthListener, whose onCreate later sets the flag to true.
 */
class QqWeiboToggleListener
implements View.OnClickListener{

    /* Parent activity */
    final EditPictureActivity activity;

    QqWeiboToggleListener(EditPictureActivity activity)
    {
        this.activity = activity;
    } /* QqWeiboToggleListener */

    @Override
    public void onClick(View v) {
        /* Toggle when authorized, otherwise start authorization */
        if (AppManager.getAuthManager(activity.getApplicationContext()).isBound(
                Platform.QQ_WEIBO)) {
            /* Toggle share status */
            if(AppManager.getSettingsStore(
                    activity.getApplicationContext()).isTencentTwitterPfe2()) {
                // Flag currently true, so it becomes false.
                AppManager.getSettingsStore(
                        activity.getApplicationContext()).setTencentTwitterPfe2(false);
            } else {
                // Flag currently false, so it becomes true.
                AppManager.getSettingsStore(
                        activity.getApplicationContext()).setTencentTwitterPfe2(true);
            }
            activity.updateShareButtons();
        } else {
            // Binding goes through bindQq, the same call the Shuoshuo toggle uses; only the
            // callback differs. The buttons are not refreshed on this branch.
            AppManager.getAuthManager(activity.getApplicationContext()).bindQq(
                    activity,
                    new QqWeiboAuthListener(this));
        }
    } /* onClick */

}
