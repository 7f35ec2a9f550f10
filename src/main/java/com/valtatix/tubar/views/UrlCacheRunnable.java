/*
 * Swaps the fragment from its picture view to its web view and loads the given path there.
 */
package com.valtatix.tubar.views;

import android.view.View;

class UrlCacheRunnable
implements Runnable {

    /* Property variables */
    private final String path;

    /* Parent url cache listener */
    final UrlCacheListener owner;

    UrlCacheRunnable(UrlCacheListener owner, String path)
    {
        this.owner = owner;
        this.path = path;
    } /* UrlCacheRunnable */

    @Override
    public void run()
    {
        // There is no null check here, unlike UrlLoadedRunnable, so both views must exist when
        // this runs.
        owner.fragment.pictureView.setVisibility(View.GONE);
        owner.fragment.webView.setVisibility(View.VISIBLE);
        owner.fragment.loadWebImage(path);
    }

}
