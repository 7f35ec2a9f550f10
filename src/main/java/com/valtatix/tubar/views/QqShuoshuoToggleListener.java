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
        if (AppManager.getAuthManager(activity.getApplicationContext()).isAuthorized(
                Platform.QQ_SHUOSHUO)) {
            /* Toggle share status */
            if(AppManager.getSettings(
                    activity.getApplicationContext()).isQqShuoshuoEnabled()) {
                // When authorized, a click flips the Shuoshuo share flag, then refreshes the
                // buttons.
                AppManager.getSettings(
                        activity.getApplicationContext()).setQqShuoshuoEnabled(false);
            } else {
                AppManager.getSettings(
                        activity.getApplicationContext()).setQqShuoshuoEnabled(true);
            }
            activity.updateShareButtons();
        } else {
            // If not yet authorized, authorization starts and the buttons are not refreshed here.
            // QqAuthListener enables sharing on success.
            AppManager.getAuthManager(activity.getApplicationContext()).authorize(
                    activity,
                    new QqAuthListener(this));
        }
    } /* onClick */

}
