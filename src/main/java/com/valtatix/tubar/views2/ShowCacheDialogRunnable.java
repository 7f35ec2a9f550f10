/*
 * Shows the fragment's cache dialog when run, unless it is missing or already showing, so repeated
 * start events do not stack it.
 */
package com.valtatix.tubar.views2;

class ShowCacheDialogRunnable implements Runnable {
    @Override
    public void run() {
        if(this.callback.fragment.cacheDialog != null && !this.callback.fragment.cacheDialog.isShowing()) {
            this.callback.fragment.cacheDialog.show();
        }

    }

    ShowCacheDialogRunnable(CacheCallback callback) {
        this.callback = callback;
    }

    final CacheCallback callback;
}
