/*
 * Receives a local file path from the cache layer and posts FragmentPathRunnable to
 * TouchImageFragment's handler so the path is shown on that thread.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.PathCallback;

class FragmentPathCallback implements PathCallback {

    @Override
    public void onPathReady(final String path) {


        fragment.handler.post(new FragmentPathRunnable(this, path));

    }

    FragmentPathCallback(final TouchImageFragment ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment fragment;
}
