/*
 * Background task that re-arms the shared storage flags for a fresh check and then starts the
 * cache size scan on another thread.
 */
package com.valtatix.tubar;

class CacheInitTask implements Runnable {
    final TuBarApp app;

    CacheInitTask(TuBarApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        TuBarApp.cacheScanRunning = true;
        TuBarApp.sdCardChecked = false;
        TuBarApp.sdCardSpaceOk = true;
        TuBarApp.sdCardMounted = true;
        TuBarApp.startCacheScan();
    }
}
