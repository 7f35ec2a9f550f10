/*
 * Toggles Sina Weibo as a share target once that platform is bound. Otherwise it starts a Sina
 * Weibo bind, and SinaWeiboAuthCallback handles the outcome.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class SinaWeiboShareClickListener implements View.OnClickListener {
    final EnlargeShareFragment fragment;

    SinaWeiboShareClickListener(EnlargeShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppManager.getAuthManager(this.fragment.getActivity().getApplicationContext()).isBound(Platform.SINA_WEIBO)) {
            if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isSinaTwitterPfe2()) {
                // Turning the target off needs refreshShareButtons to return more than 1; at 1 or
                // less the setting stays on and a warning toast is shown.
                if (this.fragment.refreshShareButtons() > 1) {
                    AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).setSinaTwitterPfe2(false);
                } else {
                    TuBarApp.getInstance().showMessageToast((int) R.string.noplatform_warning);
                }
            } else {
                AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).setSinaTwitterPfe2(true);
            }
            // The buttons are redrawn so they show the setting as it now stands.
            this.fragment.refreshShareButtons();
            return;
        }
        AppManager.getAuthManager(this.fragment.getActivity().getApplicationContext()).bindSinaWeibo(this.fragment.getActivity(), new SinaWeiboAuthCallback(this));
    }
}
