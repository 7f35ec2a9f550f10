package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

/**
 * This button toggles the WeixinFriends setting. Turning it on clears the other Weixin setting, so
 * at most one stays on.
 */
class WeixinShareClickListener implements View.OnClickListener {
    final EnlargeShareFragment fragment;

    WeixinShareClickListener(EnlargeShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both Weixin buttons check authorization against Platform.WX.
        if (AppManager.getAuthManager(this.fragment.getActivity().getApplicationContext()).isAuthorized(Platform.WX)) {
            if (AppManager.getShareSettings(this.fragment.getActivity().getApplicationContext()).isWeixinFriendsEnabled()) {
                // As with the other platforms, turning off is refused unless refreshShareButtons
                // returns more than 1.
                if (this.fragment.refreshShareButtons() > 1) {
                    AppManager.getShareSettings(this.fragment.getActivity().getApplicationContext()).setWeixinFriendsEnabled(false);
                } else {
                    TuBarApp.getInstance().showMessageToast((int) R.string.noplatform_warning);
                }
            } else {
                AppManager.getShareSettings(this.fragment.getActivity().getApplicationContext()).setWeixinFriendsEnabled(true);
                // only one of the two Weixin targets stays selected
                if (AppManager.getShareSettings(this.fragment.getActivity().getApplicationContext()).isWeixinEnabled()) {
                    AppManager.getShareSettings(this.fragment.getActivity().getApplicationContext()).setWeixinEnabled(false);
                }
            }
            this.fragment.refreshShareButtons();
            return;
        }
        // When not authorized, the fragment's shareDialog is shown instead of an authorization
        // flow.
        this.fragment.shareDialog.show();
    }
}
