/*
 * Posts each cached file path it receives to the fragment's handler as an ImageCacheLoadedTask,
 * which shows that file in the web view.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.PathCallback;

class ImageCacheCallback implements PathCallback {
    final EnlargeFragment fragment;

    ImageCacheCallback(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathReady(final String url) {
        fragment.handler.post(new ImageCacheLoadedTask(this, url));
    }
}
