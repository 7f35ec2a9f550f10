/*
 * Receives a local file path from the cache layer and posts Fragment2PathRunnable to
 * TouchImageFragment2's handler so the path is shown on that thread.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.PathCallback;

class Fragment2PathCallback implements PathCallback {

    @Override
    public void onPathReady(final String path) {


        fragment.handler.post(new Fragment2PathRunnable(this, path));

    }

    Fragment2PathCallback(final TouchImageFragment2 ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment2 fragment;
}
