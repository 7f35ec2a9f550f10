/*
 * Turns lifecycle events from its owner into runnables on the owner's fragment handler. onCreate
 * posts LogoutRunnable, which stores true through setSinaTwitterPfe2 and refreshes the share
 * buttons; onStop posts ShowLoadErrorRunnable; onDestroy does nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class StatusCallback implements LifecycleCallback {
    StatusCallback(AddFavoriteClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate() {
        this.owner.fragment.handler.post(new LogoutRunnable(this));
    }

    @Override
    public void onStop() {
        this.owner.fragment.handler.post(new ShowLoadErrorRunnable(this));
    }

    @Override
    public void onDestroy() {
    }

    final AddFavoriteClickListener2 owner;
}
