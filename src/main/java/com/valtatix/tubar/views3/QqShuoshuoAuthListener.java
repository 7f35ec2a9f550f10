/*
 * Result listener for binding a QQ Shuoshuo account. onCreate is treated as success and refreshes
 * the share icons; onStop is treated as failure and shows a toast. Both are posted to the burn
 * activity's handler.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class QqShuoshuoAuthListener
implements LifecycleCallback {
    final QqShuoshuoToggleListener toggleListener;

    QqShuoshuoAuthListener(QqShuoshuoToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onCreate() {
        // Success refreshes the icons but does not select the platform; a further click toggles
        // it.
        this.toggleListener.activity.handler.post(new QqShuoshuoAuthSuccessRunnable(this));
    }

    @Override
    public void onStop() {
        this.toggleListener.activity.handler.post(new QqShuoshuoAuthFailRunnable(this));
    }

    @Override
    public void onDestroy() {
    }
}
