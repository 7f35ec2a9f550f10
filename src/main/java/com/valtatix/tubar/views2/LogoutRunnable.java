package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.AppManager;

class LogoutRunnable implements Runnable {
    @Override
    public void run() {
        // After a successful bind Sina sharing is selected, then the buttons show it.
        AppManager.getSettingsStore(this.callback.owner.fragment.getActivity().getApplicationContext()).setSinaTwitterPfe2(true);
        this.callback.owner.fragment.updateShareButtons();
    }

    LogoutRunnable(StatusCallback callback) {
        this.callback = callback;
    }

    final StatusCallback callback;
}
