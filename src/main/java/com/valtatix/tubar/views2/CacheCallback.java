/*
 * Turns cache-clear events into UI steps, each posted to the fragment's handler. Start shows the
 * progress dialog, finish and error each dismiss it and show a toast, and progress is ignored.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.account.CacheClearListener;

class CacheCallback implements CacheClearListener {
    @Override
    public void onStart() {
        this.fragment.handler.post(new ShowCacheDialogRunnable(this));
    }

    @Override
    public void onProgress(int position) {
    }

    @Override
    public void onFinish() {
        this.fragment.handler.post(new CacheDoneRunnable(this));
    }

    @Override
    public void onError() {
        this.fragment.handler.post(new CacheFailRunnable(this));
    }

    CacheCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
