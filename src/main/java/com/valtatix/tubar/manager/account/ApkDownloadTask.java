/*
 * Runnable that streams the URL in info.description into tempPath and then renames that file to
 * the final APK name in the manager's directory. It reports start, throttled progress, completion
 * or failure through the manager's listener, storing progress in info.order. It always removes the
 * URL from the manager's pending set, so the same URL can be requested again.
 */
package com.valtatix.tubar.manager.account;

import android.os.Build;

import com.valtatix.tubar.model.RankedItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadTask implements Runnable {

    final ApkDownloadManager owner;
    RankedItem info;
    String tempPath;
    /**
     * Time of the last progress callback; because it starts at 0, the first update always fires.
     */
    long lastUpdate;

    public ApkDownloadTask(final ApkDownloadManager owner, final RankedItem info, final String tempPath) {
        this.owner = owner;
        this.info = info;
        this.tempPath = tempPath;
    }

    private void downloadFile() throws IOException {
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty("http.keepAlive", "false");
        }
        final URL url = new URL(info.description);
        final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        final InputStream is = conn.getInputStream();
        final long filesize = conn.getContentLength();
        final FileOutputStream fos = new FileOutputStream(tempPath);
        final byte buffer[] = new byte[8192];
        int read = 0;
        long readcnt = 0;
        int progress = 0;
        if (filesize >= 1) {
            progress = 47;
        }
        while ((read = is.read(buffer)) != -1) {
            fos.write(buffer, 0, read);
            readcnt += read;
            // When the length is unknown, progress stays 0 for the whole download.
            if (filesize < 1) {
                if (progress < 0) {
                    progress = 0;
                }
                updateProgress(progress);
            } else {
                readcnt += 1;
                // readcnt also gains 1 per chunk, so a 1000-byte file after one 500-byte chunk
                // gives 501*100/1000 = 50; the value is held at 99 until completion is reported.
                progress = (int) (readcnt * 100 / filesize);
                if (progress >= 100) {
                    progress = 99;
                }
            }
            if (progress < 0) {
                progress = 0;
            }
            updateProgress(progress);
        }
        fos.flush();
        fos.close();
    }

    private void updateProgress(final int progress) {
        info.order = progress;
        if (info.order < 0) {
            info.order = 0;
        }
        final long now = System.currentTimeMillis();
        // Listener calls are limited to one per 500 ms, while info.order is still updated on every
        // call.
        if (now - lastUpdate > 500) {
            lastUpdate = now;
            if (owner.listener != null) {
                owner.listener.onDownloadProgress(info);
            }
        }
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onDownloadStart(info);
        }
        try {
            downloadFile();
            final File temp = new File(tempPath);
            final File baseFile = new File(owner.downloadDir, owner.getFileName(false));
            // The listener then receives getApkFile() rather than baseFile.
            temp.renameTo(baseFile);
            if (owner.listener != null) {
                owner.listener.onDownloadComplete(info, owner.getApkFile());
            }
        } catch (final Exception e) {
            e.printStackTrace();
            if (owner.listener != null) {
                owner.listener.onDownloadFailed(info);
            }
        } finally {
            if (owner.pending != null) {
                owner.pending.remove(this.info.description);
            }
        }
    }

}
