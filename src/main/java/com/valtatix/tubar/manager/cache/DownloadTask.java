/*
 * Downloads one URL into the first cache directory and reports start, failure and success to every
 * registered LoadLifecycleListener. a() runs the download and the size bookkeeping, a(other)
 * merges listeners from another DownloadTask, and b() returns the url. Each pass over the listener
 * list locks it, because a merge can add to it while notifications run.
 */
package com.valtatix.tubar.manager.cache;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.FileDownloader;
import com.valtatix.tubar.util.StorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class DownloadTask implements com.a.a.a.f {

    final ImageCache owner;
    String fileName;
    String url;
    private ArrayList callbacks;

    public DownloadTask(ImageCache imageCache, String url, String fileName, LoadLifecycleListener loadLifecycleCallback) {
        super();
        owner = imageCache;
        this.fileName = fileName;
        this.url = url;
        callbacks = new ArrayList();
        synchronized (callbacks) {
            callbacks.add(loadLifecycleCallback);
        }
    }

    @Override
    public void a() {
        if (callbacks != null) {
            synchronized (callbacks) {
                Iterator iterator = callbacks.iterator();
                while (iterator.hasNext()) {
                    LoadLifecycleListener callback = (LoadLifecycleListener) iterator.next();
                    callback.onStart();
                }
            }
        }

        long totalBytes;
        try {
            FileDownloader fileDownloader = new FileDownloader(callbacks);
            // The same listener list goes to FileDownloader, and the file lands at
            // cacheDirs[0]/fileName.
            totalBytes = fileDownloader.download(new File(TuBarApp.cacheDirs[0], fileName), url);
        } catch (Exception e) {
            if (callbacks != null) {
                synchronized (callbacks) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        LoadLifecycleListener loadLifecycleCallback = (LoadLifecycleListener) iterator.next();
                        loadLifecycleCallback.onFailure();
                    }
                }
            }
            // A failure skips the size accounting and onSuccess.
            return;
        }
        if (owner.cleanupEnabled) {
            TuBarApp.cacheSize = totalBytes + TuBarApp.cacheSize;
            File dataDir = new File(TuBarApp.cacheDirs[0]);
            // Cleanup starts when free space minus the counted size is under 10485760 bytes (10
            // MiB) or the count reaches 524288000 bytes (500 MiB). For example, 300,000,000
            // counted with 305,000,000 free leaves 5,000,000 and triggers it.
            if (StorageInfo.availableSpace(dataDir) - TuBarApp.cacheSize < 10485760L || TuBarApp.cacheSize >= 524288000L)
                owner.startCleanup(dataDir.listFiles());
        }

        if (callbacks != null) {
            synchronized (callbacks) {
                Iterator iterator = callbacks.iterator();
                while (iterator.hasNext()) {
                    LoadLifecycleListener loadLifecycleCallback = (LoadLifecycleListener) iterator.next();
                    loadLifecycleCallback.onSuccess();
                }
            }
        }
    }

    @Override
    public void a(com.a.a.a.f other) {
        // other must be a DownloadTask or the cast throws. Listeners already in this list are not
        // added twice.
        ArrayList newCallbacks = ((DownloadTask) other).getCallbacks();
        if (newCallbacks != null) {
            synchronized (callbacks) {
                Iterator iterator = newCallbacks.iterator();
                while (iterator.hasNext()) {
                    LoadLifecycleListener callback = (LoadLifecycleListener) iterator.next();
                    if (!callbacks.contains(callback))
                        callbacks.add(callback);
                }
            }
        }
    }

    @Override
    public String b() {
        return url;
    }

    public ArrayList getCallbacks() {
        return callbacks;
    }
}
