package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.model.RankedItem;

import java.io.File;

/**
 * Receives the lifecycle of one APK download from ApkDownloadTask, which calls it on the download
 * thread.
 */
public interface ApkDownloadListener {

    void onDownloadStart(RankedItem item);
    void onDownloadComplete(RankedItem item, File file);
    void onDownloadProgress(RankedItem item);
    void onDownloadFailed(RankedItem item);
}
