/*
 * Outcomes of ApkDownloadManager.download: already downloading, already on disk, started, or
 * failed.
 */
package com.valtatix.tubar.manager.account;

import java.io.File;

public interface DownloadCallback {
    void onDownloading(String version, String arch, int order);

    void onDownloaded(String version, String arch, String imageUrl, File file);

    void onStart();

    void onError();
}
