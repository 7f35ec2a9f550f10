/*
 * Receives the outcome of binding a QQ account. onCreate posts QqWeiboAuthSuccessTask to the
 * fragment's handler; stop and destroy are ignored.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class QqWeiboAuthCallback implements LifecycleCallback {
    final QqWeiboShareClickListener listener;

    QqWeiboAuthCallback(QqWeiboShareClickListener shareListener) {
        this.listener = shareListener;
    }

    @Override
    public void onCreate() {
        this.listener.fragment.handler.post(new QqWeiboAuthSuccessTask(this));
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
