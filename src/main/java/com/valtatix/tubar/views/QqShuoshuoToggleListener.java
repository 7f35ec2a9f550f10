/*
 * Handles a click on the QQ Shuoshuo share control. If Platform.QQ_SHUOSHUO is bound, it flips the
 * TencentSpacePfe2 setting and refreshes the share buttons. If not, it starts QQ binding with a
 * QqAuthListener, and a later onCreate sets the flag to true through QqAuthSuccessRunnable.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class QqShuoshuoToggleListener
implements View.OnClickListener{

    /* Parent activity */
    final EditPictureActivity activity;

    QqShuoshuoToggleListener(EditPictureActivity activity)
    {
        this.activity = activity;
    } /* QqShuoshuoToggleListener */

    @Override
    public void onClick(View v) {
        /* Toggle when authorized, otherwise start authorization */
        if (AppManager.getAuthManager(activity.getApplicationContext()).isBound(
                Platform.QQ_SHUOSHUO)) {
            /* Toggle share status */
            if(AppManager.getSettingsStore(
                    activity.getApplicationContext()).isTencentSpacePfe2()) {
                // Flag currently true, so it becomes false.
                AppManager.getSettingsStore(
                        activity.getApplicationContext()).setTencentSpacePfe2(false);
            } else {
                // Flag currently false, so it becomes true.
                AppManager.getSettingsStore(
                        activity.getApplicationContext()).setTencentSpacePfe2(true);
            }
            // The refresh happens only on the bound branch. On the unbound branch,
            // QqAuthSuccessRunnable refreshes the buttons after binding reports onCreate.
            activity.updateShareButtons();
        } else {
            AppManager.getAuthManager(activity.getApplicationContext()).bindQq(
                    activity,
                    new QqAuthListener(this));
        }
    } /* onClick */

}
