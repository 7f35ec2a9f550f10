/*
 * Downloads an update APK into the soft-update directory, with one worker thread per URL. download
 * decides whether a fresh download is needed, and enqueue records the URL in pending and starts an
 * ApkDownloadTask. That task reports through listener and removes the URL from pending when it
 * ends. The context that download passes to FileUtils is set only by getInstance.
 */
package com.valtatix.tubar.manager.account;

import android.content.Context;

import com.valtatix.tubar.model.RankedItem;
import com.valtatix.tubar.util.FileUtils;

import java.io.File;
import java.util.Vector;

public class ApkDownloadManager {

    private Context context;
    /**
     * URLs of downloads in progress; a URL found here is not given a second thread.
     */
    Vector pending;
    ApkDownloadListener listener;
    String downloadDir;


    static ApkDownloadManager instance;

    public static ApkDownloadManager getInstance(final Context context, final ApkDownloadListener listener) {
        if (instance == null) {
            instance = new ApkDownloadManager();
        }
        // Each call replaces the shared context and listener, so only the last caller receives
        // download events.
        instance.context = context;
        instance.listener = listener;
        return instance;
    }

    public ApkDownloadManager() {
        pending = new Vector();
        downloadDir = FileUtils.getSoftUpdateDir();
        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    final String getFileName(final boolean stripExtension) {
        if (!stripExtension) {
            return new StringBuilder().append("tuba").append(".apk").toString();
        } else {
            return "tuba";
        }
    }

    private void enqueue(final RankedItem adapter, final DownloadCallback handler) {
        if (adapter != null) {
            // For a URL already pending, no thread is started; the caller gets onDownloading with
            // this item's version, arch and order instead.
            if (!pending.contains(adapter.description)) {
                pending.add(adapter.description);
                // The task writes to the name without the extension and renames it to the .apk
                // name only after the whole body has been read.
                final String ext = getFileName(true);
                final File download = new File(downloadDir, ext);
                final String tempPath = download.getAbsolutePath();
                final ApkDownloadTask downloader = new ApkDownloadTask(this, adapter, tempPath);
                new Thread(downloader).start();
                if (handler != null) {
                    handler.onStart();
                }
            } else {
                if (handler != null) {
                    handler.onDownloading(adapter.extra, adapter.category, adapter.order);
                }
            }
        }
    }

    public File getApkFile() {
        return new File(downloadDir + getFileName(false));
    }

    public void download(
            final String url, final String version, final String arch,
            final String bookIconUrl, final DownloadCallback callback) {
        try {
            if (!FileUtils.isUpdateApkPresent()) {
                final RankedItem item = new RankedItem();
                item.name = "tuba";
                item.description = url;
                item.image = bookIconUrl;
                item.extra = version;
                item.category = arch;
                enqueue(item, callback);
            } else if (!FileUtils.isApkCurrent(context, Integer.valueOf(version))) {
                // A present APK is downloaded again when FileUtils says it is not current for this
                // version; a non-numeric version throws NumberFormatException, which reaches the
                // catch and reports onError.
                final RankedItem item = new RankedItem();
                item.name = "tuba";
                item.description = url;
                item.image = bookIconUrl;
                item.extra = version;
                item.category = arch;
                enqueue(item, callback);
            } else {
                // Otherwise the existing file is reported at once and no thread is started.
                if (callback != null) {
                    callback.onDownloaded(version, arch, bookIconUrl, getApkFile());
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
