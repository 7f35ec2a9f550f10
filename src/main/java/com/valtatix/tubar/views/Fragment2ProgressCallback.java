/*
 * Turns load-state events for TouchImageFragment2 into runnables on its handler: start shows the
 * info view, progress writes the percentage into it, and completion hides it. onError posts
 * nothing, so the info view keeps whatever state it last had.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.LoadStateListener;

class Fragment2ProgressCallback implements LoadStateListener {

    @Override
    public void onStart() {

        fragment.handler.post(new Fragment2ShowLoadingRunnable(this));

    }

    @Override
    public void onProgress(int percent) {

        fragment.handler.post(new Fragment2ProgressTextRunnable(this, percent));

    }

    @Override
    public void onError() {


    }

    @Override
    public void onComplete() {
        fragment.handler.post(new Fragment2HideLoadingRunnable(this));

    }

    Fragment2ProgressCallback(final TouchImageFragment2 ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment2 fragment;
}
