/*
 * Queue task that downloads a voice URL into a cache file and reports onStart, onProgress,
 * onSuccess or onFailure to every LoadLifecycleListener it holds. getKey returns the URL. merge
 * folds another task's listeners into this one, so a single transfer can serve several listeners.
 */
package com.valtatix.tubar.manager.account;

import android.os.Build;

import com.async.task.queue.QueueTask;
import com.valtatix.tubar.manager.cache.LoadLifecycleListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

class AudioDownloadTask implements QueueTask {

    final VoiceManager owner;
    String url;
    File file;
    /**
     * Raw list of LoadLifecycleListener; it starts with the constructor's listener and grows
     * through merge.
     */
    private ArrayList callbacks;

    public AudioDownloadTask(final VoiceManager owner, final String url, final File file, final LoadLifecycleListener callback) {
        this.owner = owner;
        this.url = url;
        this.file = file;
        this.callbacks = new ArrayList();
        this.callbacks.add(callback);
    }

    private void downloadFile() throws IOException {
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty("http.keepAlive", "false");
        }
        final URL url = new URL(this.url);
        final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        final InputStream is = conn.getInputStream();
        final long filesize = conn.getContentLength();
        final FileOutputStream fos = new FileOutputStream(file);
        final byte[] buffer = new byte[8192];
        int read = 0;
        long readcnt = 0;
        int progress = 0;
        // With a known length, each chunk reports (bytes read + chunks read)*100/length, capped at
        // 99: a 2000-byte file after one 1000-byte chunk reports 1001*100/2000 = 50.
        if (filesize >= 1) {
            progress = 47;
        }
        while ((read = is.read(buffer)) != -1) {
            fos.write(buffer, 0, read);
            readcnt += read;
            // With no length, every listener gets progress 0 twice per chunk, once here and once
            // in the loop below.
            if (filesize < 1) {
                if (this.callbacks != null) {
                    for (final LoadLifecycleListener handler : (ArrayList<LoadLifecycleListener>) this.callbacks) {
                        handler.onProgress(progress);
                    }
                }
            } else {
                readcnt += 1;
                progress = (int)(readcnt * 100 / filesize);
                if (progress >= 100) {
                    progress = 99;
                }
            }
            if (this.callbacks != null) {
                for (final LoadLifecycleListener handler : (ArrayList<LoadLifecycleListener>) this.callbacks) {
                    handler.onProgress(progress);
                }
            }
        }
        fos.flush();
        fos.close();
    }

    private ArrayList getCallbacks() {
        return callbacks;
    }

    @Override
    public void execute() {
        if (this.callbacks != null) {
            for (final LoadLifecycleListener handler : (ArrayList<LoadLifecycleListener>) this.callbacks) {
                handler.onStart();
            }
        }
        try {
            downloadFile();
        } catch (final Exception e) {
            // The partial file is removed before listeners hear onFailure, so a later cache lookup
            // in VoiceManager does not treat it as a finished download.
            if (this.file.exists()) {
                this.file.delete();
            }
            e.printStackTrace();
            if (this.callbacks != null) {
                for (final LoadLifecycleListener handler : (ArrayList<LoadLifecycleListener>) this.callbacks) {
                    handler.onFailure();
                }
            }
            return;
        }
        // Success is reported only after the stream has been flushed and closed.
        if (this.callbacks != null) {
            for (final LoadLifecycleListener handler : (ArrayList<LoadLifecycleListener>) this.callbacks) {
                handler.onSuccess();
            }
        }
    }

    @Override
    public void merge(final QueueTask another) {
        // another is assumed to be an AudioDownloadTask; listeners already present are skipped, so
        // no listener is notified twice.
        final ArrayList list = ((AudioDownloadTask)another).getCallbacks();
        if (list != null) {
            synchronized (this.callbacks) {
                for (final LoadLifecycleListener handler : (ArrayList<LoadLifecycleListener>) list) {
                    if (!this.callbacks.contains(handler)) {
                        this.callbacks.add(handler);
                    }
                }
            }
        }
    }

    @Override
    public String getKey() {
        return this.url;
    }
}
