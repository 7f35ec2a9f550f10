/*
 * Turns load-state events for TouchImageFragment into runnables on its handler that act on the
 * title view: start shows it, progress writes the percentage into it, and completion hides it.
 * onError posts nothing.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.LoadStateListener;

class FragmentProgressCallback implements LoadStateListener {

    @Override
    public void onStart() {

        fragment.handler.post(new ShowLoadingRunnable2(this));

    }

    @Override
    public void onProgress(int percent) {

        fragment.handler.post(new ProgressTextRunnable2(this, percent));

    }

    @Override
    public void onError() {


    }

    @Override
    public void onComplete() {
        fragment.handler.post(new HideLoadingRunnable3(this));

    }

    FragmentProgressCallback(final TouchImageFragment ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment fragment;
}
