/*
 * Handles the skip button by setting the play-video flag in the app settings, found through the
 * activity's application context, then dismissing the dialog.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;

class ActionDialogSkipListener implements View.OnClickListener {
    final ActionDialog dialog;

    ActionDialogSkipListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppManager.getSettings(dialog.activity.getApplicationContext()).setPlayVideo(true);
        dialog.dismiss();
    }
}
