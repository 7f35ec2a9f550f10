/*
 * After QQ binding succeeds, turns on the QQ Weibo share setting and redraws the fragment's share
 * buttons so the new state shows.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.AppManager;

class QqWeiboAuthSuccessTask implements Runnable {
    final QqWeiboAuthCallback callback;

    QqWeiboAuthSuccessTask(QqWeiboAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppManager.getSettingsStore(this.callback.listener.fragment.getActivity().getApplicationContext()).setTencentTwitterPfe2(true);
        this.callback.listener.fragment.refreshShareButtons();
    }
}
