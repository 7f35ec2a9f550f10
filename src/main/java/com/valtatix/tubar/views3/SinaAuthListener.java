/*
 * Result listener for binding a Sina Weibo account. onCreate means success and refreshes the share
 * icons; onStop means failure and shows a toast. Both are posted to the burn activity's handler.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class SinaAuthListener
implements LifecycleCallback {
    final SinaWeiboToggleListener toggleListener;

    SinaAuthListener(SinaWeiboToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onCreate() {
        // Success only refreshes the icons; sinaSelected is left as it was.
        this.toggleListener.activity.handler.post(new SinaAuthSuccessRunnable(this));
    }

    @Override
    public void onStop() {
        this.toggleListener.activity.handler.post(new SinaAuthFailRunnable(this));
    }

    @Override
    public void onDestroy() {
    }
}
