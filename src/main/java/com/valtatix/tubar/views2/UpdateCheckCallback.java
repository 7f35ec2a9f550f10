/*
 * Receives the update check's five events and moves each one to the fragment's handler as its own
 * runnable, so the follow-up work runs on the handler's thread. Each runnable holds this callback,
 * and it reaches the fragment through it.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.account.VoiceEventListener;

/**
 * Each event posts its own runnable to the fragment's handler; onRecordFinished passes msg first
 * and summary last, matching ShareRunnable's argument order.
 */
class UpdateCheckCallback implements VoiceEventListener {
    @Override
    public void onReady() {
        this.fragment.handler.post(new ShowSuccessRunnable(this));
    }

    @Override
    public void onRecordFinished(String title, String summary, String imageUrl, String msg) {
        // The event delivers title, summary, imageUrl, msg; the runnable receives them as msg,
        // title, imageUrl, summary.
        this.fragment.handler.post(new ShareRunnable(this, msg, title, imageUrl, summary));
    }

    @Override
    public void onCancel() {
        this.fragment.handler.post(new RefreshRunnable(this));
    }

    @Override
    public void onError() {
        this.fragment.handler.post(new ShowNoticeRunnable(this));
    }

    @Override
    public void onStop() {
        this.fragment.handler.post(new ShowToastRunnable(this));
    }

    UpdateCheckCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
