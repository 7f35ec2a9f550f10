/*
 * Maps image-load progress onto the title view through the fragment's handler: start shows it,
 * each percent updates its text, and completion hides it. An error posts nothing, so the title
 * stays as it was.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.LoadStateListener;

class ImageLoadProgressCallback implements LoadStateListener {
    final EnlargeFragment fragment;

    ImageLoadProgressCallback(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.handler.post(new ShowProgressTask(this));
    }

    @Override
    public void onProgress(final int percent) {
        fragment.handler.post(new UpdateProgressTextTask(this, percent));
    }

    @Override
    public void onComplete() {
        fragment.handler.post(new HideProgressTask(this));
    }

    @Override
    public void onError() {
    }
}
