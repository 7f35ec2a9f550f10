package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class WxMomentsToggleListener
implements View.OnClickListener {

    /* Parent activity */
    final EditPictureActivity activity;

    WxMomentsToggleListener(EditPictureActivity activity)
    {
        this.activity = activity;
    } /* WxMomentsToggleListener */

    @Override
    public void onClick(View v) {
        /* Toggle when weixin is authorized, otherwise show the confirm dialog */
        if (AppManager.getAuthManager(activity.getApplicationContext()).isAuthorized(
                Platform.WX)) {
            /* Toggle share status */
            if(AppManager.getSettings(
                    activity.getApplicationContext()).isWxMomentsEnabled()) {
                AppManager.getSettings(
                        activity.getApplicationContext()).setWxMomentsEnabled(false);
            } else {
                // Enabling Moments turns WeChat share off, so at most one of the two is enabled at
                // a time.
                AppManager.getSettings(
                        activity.getApplicationContext()).setWxMomentsEnabled(true);
                /* Close WeChat share */
                if (AppManager.getSettings(
                        activity.getApplicationContext()).isWxEnabled()) {
                    AppManager.getSettings(
                            activity.getApplicationContext()).setWxEnabled(false);
                }
            }
            // The buttons are refreshed after either change.
            activity.updateShareButtons();
        } else {
            // WX is not authorized from here. The activity's confirmDialog is shown instead, so it
            // must already exist when this click arrives.
            activity.confirmDialog.show();
        }
    } /* onClick */

}
