/*
 * Acts on only one VoiceEventListener event. When onRecordFinished fires, it starts a download
 * through the shared ApkDownloadManager and passes an UpdateDownloadCallback to handle completion.
 * Every other event is ignored.
 */
package com.valtatix.tubar.views2;

import android.text.TextUtils;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.account.ApkDownloadManager;
import com.valtatix.tubar.manager.account.VoiceEventListener;

class ShareCallback implements VoiceEventListener {
    final MainActivity activity;


    ShareCallback(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReady() {
    }

    @Override
    public void onRecordFinished(String first, String second, String third, String fourth) {
        // A null or empty fourth argument falls back to the app's share description string.
        String desc = TextUtils.isEmpty(fourth) ? activity.getResources().getString(R.string.app_fallback_share_description) : fourth;
        ApkDownloadManager manager = ApkDownloadManager.getInstance(activity, activity.feedManager);
        // The arguments are reordered here: the manager gets first, third, second, then the
        // description.
        manager.download(first, third, second, desc, new UpdateDownloadCallback(activity));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStop() {
    }
}
