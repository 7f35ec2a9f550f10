package com.valtatix.tubar.views2;

/**
 * Calls the owner's fragment refresh and holds no other state.
 */
class RefreshRunnable implements Runnable {
    final ShareCallback2 owner;

    RefreshRunnable(ShareCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.refreshView();
    }
}
