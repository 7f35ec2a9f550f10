/*
 * Forwards download events to the fragment's handler as UI runnables. Error, progress and start
 * each post a toast runnable, so every onDownloading call queues its own toast; completion posts
 * an InstallRunnable with the file and its strings.
 */
package com.valtatix.tubar.views2;

import java.io.File;

import com.valtatix.tubar.manager.account.DownloadCallback;

class DownloadCallback2 implements DownloadCallback {
    @Override
    public void onError() {
        this.fragment.handler.post(new DownloadStartRunnable(this));
    }

    @Override
    public void onDownloading(String version, String name, int url) {
        this.fragment.handler.post(new DownloadErrorRunnable(this));
    }

    @Override
    public void onDownloaded(String name, String version, String cacheDir, File file) {
        // cacheDir is passed as the runnable's third argument, ahead of name and version.
        this.fragment.handler.post(new InstallRunnable(this, file, cacheDir, name, version));
    }

    @Override
    public void onStart() {
        this.fragment.handler.post(new DownloadFailRunnable(this));
    }

    DownloadCallback2(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
