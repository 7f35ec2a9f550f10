/*
 * Runs ImageCache.deleteOldestFiles on the given files in its own thread, away from the caller.
 */
package com.valtatix.tubar.manager.cache;

import java.io.File;

class CacheCleaner extends Thread {

    final ImageCache owner;
    private final File[] files;

    CacheCleaner(ImageCache imageCache, File[] files1) {
        super();
        owner = imageCache;
        files = files1;
    }

    @Override
    public void run() {
        ImageCache.deleteOldestFiles(files);
    }
}
