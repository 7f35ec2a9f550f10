/*
 * Handles the outcome of a Sina Weibo bind. onCreate posts SinaAuthSuccessTask and onStop posts
 * SinaAuthFailTask to the fragment's handler; onDestroy does nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class SinaWeiboAuthCallback implements LifecycleCallback {
    final SinaWeiboShareClickListener listener;

    SinaWeiboAuthCallback(SinaWeiboShareClickListener shareListener) {
        this.listener = shareListener;
    }

    @Override
    public void onCreate() {
        this.listener.fragment.handler.post(new SinaAuthSuccessTask(this));
    }

    @Override
    public void onStop() {
        this.listener.fragment.handler.post(new SinaAuthFailTask(this));
    }

    @Override
    public void onDestroy() {
    }
}
