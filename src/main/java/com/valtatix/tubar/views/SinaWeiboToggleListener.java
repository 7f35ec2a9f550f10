/*
 * Handles a click on the Sina Weibo share control. If Platform.SINA_WEIBO is bound, it flips the
 * SinaTwitterPfe2 setting. Otherwise it starts binding with a SinaAuthListener, which enables the
 * flag on onCreate or shows a failure toast on onStop.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class SinaWeiboToggleListener
implements View.OnClickListener{

    /* Parent activity */
    final EditPictureActivity activity;

    SinaWeiboToggleListener(EditPictureActivity activity)
    {
        this.activity = activity;
    } /* SinaWeiboToggleListener */

    @Override
    public void onClick(View v) {
        /* Toggle when authorized, otherwise start authorization */
        if (AppManager.getAuthManager(activity.getApplicationContext()).isBound(
                Platform.SINA_WEIBO)) {
            /* Toggle share status */
            if(AppManager.getSettingsStore(
                    activity.getApplicationContext()).isSinaTwitterPfe2()) {
                // Flag currently true, so it becomes false.
                AppManager.getSettingsStore(
                        activity.getApplicationContext()).setSinaTwitterPfe2(false);
            } else {
                // Flag currently false, so it becomes true.
                AppManager.getSettingsStore(
                        activity.getApplicationContext()).setSinaTwitterPfe2(true);
            }
            activity.updateShareButtons();
        } else {
            // The flag is not changed here; SinaAuthSuccessRunnable sets it if binding reports
            // onCreate.
            AppManager.getAuthManager(activity.getApplicationContext()).bindSinaWeibo(
                    activity,
                    new SinaAuthListener(this));
        }
        // This refresh runs after either branch. A bound click therefore refreshes twice, and an
        // unbound click refreshes right after binding is started.
        activity.updateShareButtons();
    } /* onClick */

}
