/*
 * Posts a UrlLoadedRunnable carrying the ready path to the fragment's handler, so the view switch
 * runs on that handler's thread.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.PathCallback;

/* Fragment url loaded listener */
class UrlLoadedListener
implements PathCallback {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    UrlLoadedListener(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    } /* UrlLoadedListener */

    @Override
    public void onPathReady(final String url) {
        fragment.handler.post(new UrlLoadedRunnable(this, url));
    }

}
