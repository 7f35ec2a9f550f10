/*
 * Toggles the setting that adds Platform.WX to a submitted share. Turning it on also clears the
 * Weixin friends setting, and the two Weixin buttons share the WX binding check.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class WeixinFriendsShareClickListener implements View.OnClickListener {
    final EnlargeShareFragment fragment;

    WeixinFriendsShareClickListener(EnlargeShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppManager.getAuthManager(this.fragment.getActivity().getApplicationContext()).isBound(Platform.WX)) {
            if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isTencentWechatPfe2()) {
                // The setting is switched off only when refreshShareButtons returns more than 1;
                // otherwise it stays on and a warning toast is shown.
                if (this.fragment.refreshShareButtons() > 1) {
                    AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).setTencentWechatPfe2(false);
                } else {
                    TuBarApp.getInstance().showMessageToast((int) R.string.noplatform_warning);
                }
            } else {
                // Turning a target on needs no count check; it only has to clear the other Weixin
                // setting.
                AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).setTencentWechatPfe2(true);
                // only one of the two Weixin targets stays selected
                if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isTencentWechatFriendsPfe2()) {
                    AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).setTencentWechatFriendsPfe2(false);
                }
            }
            // The buttons are redrawn after the settings change, so both Weixin buttons show the
            // new state.
            this.fragment.refreshShareButtons();
            return;
        }
        // When WX is not bound, the fragment's shareDialog is shown rather than a bind being
        // started.
        this.fragment.shareDialog.show();
    }
}
