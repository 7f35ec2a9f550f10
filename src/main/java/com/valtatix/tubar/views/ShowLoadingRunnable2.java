package com.valtatix.tubar.views;

import android.view.View;

/**
 * Posted by FragmentProgressCallback.onStart; it makes TouchImageFragment's title view visible,
 * and skips the call when the view is null.
 */
class ShowLoadingRunnable2 implements Runnable {
    @Override
    public void run() {

        if (owner.fragment.titleView != null) {

            owner.fragment.titleView.setVisibility(View.VISIBLE);
        }

    }

    final FragmentProgressCallback owner;

    ShowLoadingRunnable2(FragmentProgressCallback fragmentprogresscallback) {
        super();
        this.owner = fragmentprogresscallback;
    }
}
