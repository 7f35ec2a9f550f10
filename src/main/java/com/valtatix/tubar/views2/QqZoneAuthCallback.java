/*
 * Receives the outcome of a QQ bind started from the QQ Zone button. onCreate posts
 * QqZoneAuthSuccessTask to the fragment's handler.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class QqZoneAuthCallback implements LifecycleCallback {
    final QqZoneShareClickListener listener;

    QqZoneAuthCallback(QqZoneShareClickListener shareListener) {
        this.listener = shareListener;
    }

    @Override
    public void onCreate() {
        this.listener.fragment.handler.post(new QqZoneAuthSuccessTask(this));
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
