/*
 * Adds the length of each file directly inside TubarPicture/CACHE under the given root to the
 * shared cacheSize. It then marks space as short if free space minus that sum is under 10 MiB.
 * Clearing the running flag from another thread stops the sum early.
 */
package com.valtatix.tubar;

import com.valtatix.tubar.util.StorageInfo;

import java.io.File;

class CacheSizeTask implements Runnable {
    private final String dirPath;
    private final File cacheDir;

    CacheSizeTask(String path, File cache) {
        this.dirPath = path;
        this.cacheDir = cache;
    }

    @Override
    public void run() {
        File directory = new File(this.dirPath, "/TubarPicture/CACHE/");
        File[] files = directory.listFiles();
        // listFiles gives null when the folder is missing or unreadable; an empty array lets the
        // scan finish and still run the space check.
        if (files == null) files = new File[0];
        for (File cf : files) {
            // the scan was cancelled: re-arm the flag and stop without checking space
            if (!TuBarApp.cacheScanRunning) {
                TuBarApp.cacheScanRunning = true;
                return;
            }
            TuBarApp.cacheSize += cf.length();
        }
        TuBarApp.cacheScanRunning = false;
        long available = StorageInfo.availableSpace(this.cacheDir);
        // 10485760 is 10 × 1024 × 1024. For example, 50 MiB free with a 45 MiB cache leaves 5 MiB,
        // so space is marked short.
        if (available - TuBarApp.cacheSize < 10485760L) {
            TuBarApp.sdCardSpaceOk = false;
        }
    }
}
