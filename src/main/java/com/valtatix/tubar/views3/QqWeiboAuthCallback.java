/*
 * Lifecycle callback handed to the QQ Weibo binding call. onCreate posts AuthSuccessTask to
 * refresh the share icons, and onStop posts AuthFailTask to show a failure toast, both on the
 * activity's handler. onDestroy does nothing.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class QqWeiboAuthCallback implements LifecycleCallback {
    final QqWeiboClickListener holder;

    QqWeiboAuthCallback(QqWeiboClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onCreate() {
        this.holder.activity.handler.post(new AuthSuccessTask(this));
    }

    @Override
    public void onStop() {
        this.holder.activity.handler.post(new AuthFailTask(this));
    }
}
