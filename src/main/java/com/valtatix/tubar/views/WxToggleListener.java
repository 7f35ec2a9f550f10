/*
 * Toggles the WeChat share flag, TencentWechatPfe2, when Platform.WX is bound; otherwise it shows
 * the activity's confirm dialog. Turning the flag on also turns TencentWechatFriendsPfe2 off,
 * mirroring WxMomentsToggleListener so that the two WeChat targets are exclusive.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class WxToggleListener
implements View.OnClickListener {

    /* Parent activity */
    final EditPictureActivity activity;

    WxToggleListener(EditPictureActivity activity)
    {
        this.activity = activity;
    } /* WxToggleListener */

    @Override
    public void onClick(View v) {
        /* Toggle when weixin is authorized, otherwise show the confirm dialog */
        if (AppManager.getAuthManager(activity.getApplicationContext()).isBound(
                Platform.WX)) {
            /* Toggle share status */
            if(AppManager.getSettingsStore(
                    activity.getApplicationContext()).isTencentWechatPfe2()) {
                // WeChat flag currently true, so it becomes false, and the Moments flag is left as
                // it is.
                AppManager.getSettingsStore(
                        activity.getApplicationContext()).setTencentWechatPfe2(false);
            } else {
                AppManager.getSettingsStore(
                        activity.getApplicationContext()).setTencentWechatPfe2(true);
                /* Close Moments share */
                if (AppManager.getSettingsStore(
                        activity.getApplicationContext()).isTencentWechatFriendsPfe2()) {
                    AppManager.getSettingsStore(
                            activity.getApplicationContext()).setTencentWechatFriendsPfe2(false);
                }
            }
            // The refresh happens only on the bound branch, once both flags are written.
            activity.updateShareButtons();
        } else {
            // When unbound, no setting changes and the share buttons are not refreshed here.
            activity.confirmDialog.show();
        }
    } /* onClick */

}
