/*
 * Toggles QQ Zone as a share target when the QQ_SHUOSHUO platform is bound. Otherwise it starts a
 * QQ bind, and QqZoneAuthCallback finishes it.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;

class QqZoneShareClickListener implements View.OnClickListener {
    final EnlargeShareFragment fragment;

    QqZoneShareClickListener(EnlargeShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppManager.getAuthManager(this.fragment.getActivity().getApplicationContext()).isBound(Platform.QQ_SHUOSHUO)) {
            if (AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).isTencentSpacePfe2()) {
                // The setting is turned off only if refreshShareButtons returns more than 1; at 1
                // or less a warning toast appears and the setting is kept.
                if (this.fragment.refreshShareButtons() > 1) {
                    AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).setTencentSpacePfe2(false);
                } else {
                    TuBarApp.getInstance().showMessageToast((int) R.string.noplatform_warning);
                }
            } else {
                AppManager.getSettingsStore(this.fragment.getActivity().getApplicationContext()).setTencentSpacePfe2(true);
            }
            // Redrawing after the change keeps the buttons in step with the stored setting.
            this.fragment.refreshShareButtons();
            return;
        }
        AppManager.getAuthManager(this.fragment.getActivity().getApplicationContext()).bindQq(this.fragment.getActivity(), new QqZoneAuthCallback(this));
    }
}
