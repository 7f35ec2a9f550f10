/*
 * Toggles QQ Weibo as a share target when the QQ Weibo platform is bound. Otherwise it starts
 * binding a QQ account, and QqWeiboAuthCallback completes the bind.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class QqWeiboShareClickListener implements View.OnClickListener {
    final EnlargeShareFragment fragment;

    QqWeiboShareClickListener(EnlargeShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppManager.getAuthManager(this.fragment.getActivity().getApplicationContext()).isBound(Platform.QQ_WEIBO)) {
            if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isTencentTwitterPfe2()) {
                // The setting is switched off only when refreshShareButtons returns more than 1;
                // otherwise a warning toast is shown and the setting stays on.
                if (this.fragment.refreshShareButtons() > 1) {
                    AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).setTencentTwitterPfe2(false);
                } else {
                    TuBarApp.getInstance().showMessageToast((int) R.string.noplatform_warning);
                }
            } else {
                AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).setTencentTwitterPfe2(true);
            }
            // The buttons are redrawn again after the setting may have changed, so they show its
            // current value.
            this.fragment.refreshShareButtons();
            return;
        }
        AppManager.getAuthManager(this.fragment.getActivity().getApplicationContext()).bindQq(this.fragment.getActivity(), new QqWeiboAuthCallback(this));
    }
}
