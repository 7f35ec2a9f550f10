package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.AppManager;

class LogoutRunnable implements Runnable {
    @Override
    public void run() {
        // The logged-out flag is set first, so refresh runs with it already in place.
        AppManager.getInstance(this.callback.owner.fragment.getActivity().getApplicationContext()).logout();
        this.callback.owner.fragment.refresh();
    }

    LogoutRunnable(StatusCallback callback) {
        this.callback = callback;
    }

    final StatusCallback callback;
}
