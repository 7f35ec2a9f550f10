/*
 * After QQ binding succeeds, turns on the QQ Zone share setting and redraws the fragment's share
 * buttons to show it.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.AppManager;

class QqZoneAuthSuccessTask implements Runnable {
    final QqZoneAuthCallback callback;

    QqZoneAuthSuccessTask(QqZoneAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppManager.getSettingsStore(this.callback.listener.fragment.getActivity().getApplicationContext()).setTencentSpacePfe2(true);
        this.callback.listener.fragment.refreshShareButtons();
    }
}
