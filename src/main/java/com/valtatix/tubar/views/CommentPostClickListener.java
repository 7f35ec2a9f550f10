/*
 * On click, starts video playback on the fragment when the settings or the network allow it.
 * Otherwise it first shows an ActionDialog, whose confirm button (LoginDialogOkClickListener)
 * starts playback anyway.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views2.ActionDialog;

class CommentPostClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    CommentPostClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            // Plays at once if the stored setting allows video playback or Wi-Fi is connected; in
            // any other case the user must confirm.
            if (AppManager.getSettingsStore(fragment.getActivity().getApplicationContext()).isPlayVideo() || DeviceHelper.isWifiConnected(fragment.getActivity())) {
                fragment.startVideoPlayback();
            } else {
                ActionDialog dialog = new ActionDialog(fragment.getActivity());
                dialog.setConfirmListener(new LoginDialogOkClickListener(this));
                dialog.show();
            }
        }
    }
}
