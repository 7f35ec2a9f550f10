/*
 * Hides the fragment's progress indicator, then starts a download through ApkDownloadManager using
 * the given title, content and url.
 */
package com.valtatix.tubar.views2;

import android.text.TextUtils;

import com.valtatix.tubar.manager.account.ApkDownloadManager;

class ShareRunnable implements Runnable {
    final UpdateCheckCallback owner;
    private final String message;
    private final String title;
    private final String content;
    private final String url;

    ShareRunnable(UpdateCheckCallback owner, String message, String title, String content, String url) {
        this.owner = owner;
        this.message = message;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    @Override
    public void run() {
        this.owner.fragment.dismissProgress();
        String message = this.message;
        // A null or empty message falls back to a string resource.
        if (TextUtils.isEmpty(this.message)) {
            message = this.owner.fragment.getResources().getString(2131361846);
        }

        // The fragment's downloadListener goes to getInstance, and DownloadCallback2 reports back
        // to the same fragment.
        ApkDownloadManager.getInstance(this.owner.fragment.getActivity(), this.owner.fragment.downloadListener).download(this.title, this.content, this.url, message, new DownloadCallback2(this.owner.fragment));
    }
}
