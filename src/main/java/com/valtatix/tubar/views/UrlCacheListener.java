/*
 * Receives a ready path from the cache and posts UrlCacheRunnable on the fragment's handler to
 * show that path in the web view.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.PathCallback;

/* Fragment url loaded listener */
class UrlCacheListener
implements PathCallback {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    /*
     * Constructor
     */
    UrlCacheListener(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    } /* UrlCacheListener */

    @Override
    public void onPathReady(final String url) {
        fragment.handler.post(new UrlCacheRunnable(this, url));
    }

}
