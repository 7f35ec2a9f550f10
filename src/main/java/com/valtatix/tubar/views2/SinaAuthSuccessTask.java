/*
 * After Sina Weibo binding succeeds, turns on the Sina Weibo share setting and redraws the
 * fragment's share buttons.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.AppManager;

class SinaAuthSuccessTask implements Runnable {
    final SinaWeiboAuthCallback callback;

    SinaAuthSuccessTask(SinaWeiboAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppManager.getSettingsStore(this.callback.listener.fragment.getActivity().getApplicationContext()).setSinaTwitterPfe2(true);
        this.callback.listener.fragment.refreshShareButtons();
    }
}
