/*
 * Stops a PageLoader on the main thread. It sets the loader's cancellation flag, interrupts it,
 * saves posts already downloaded for offline use, and clears the loader's progress unless
 * keepCache is true.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.cache2.CacheManager;

class LoaderStopper implements Runnable {
    private final boolean keepCache;
    final PageLoader loader;
    
    LoaderStopper(final PageLoader loader, final boolean keepCache) {
        this.loader = loader;
        this.keepCache = keepCache;
    }
    
    @Override
    public void run() {
        // The loader polls this flag between its network and download steps.
        this.loader.cancelled = true;
        this.loader.interrupt();
        if (this.loader.loaded != null && this.loader.loaded.size() > 0) {
            CacheManager.getInstance(this.loader.owner.context).saveOfflinePics(this.loader.loaded);
        }
        if (!this.keepCache) {
            this.loader.reset();
        }
    }
}
