/*
 * Receives the GIF flag for TouchImageFragment, but its onResult takes no action, so the title
 * view changes only through FragmentProgressCallback.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.BooleanCallback;

class FragmentStateCallback implements BooleanCallback {

    @Override
    public void onResult(final boolean isGif) {

    }

    FragmentStateCallback(final TouchImageFragment ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment fragment;
}
