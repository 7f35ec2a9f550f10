/*
 * Posted by FragmentProgressCallback.onComplete; it hides TouchImageFragment's title view, and
 * skips the call when that view is null.
 */
package com.valtatix.tubar.views;

import android.view.View;

class HideLoadingRunnable3 implements Runnable {
    @Override
    public void run() {

        if (owner.fragment.titleView != null) {
            owner.fragment.titleView.setVisibility(View.GONE);
        }

    }

    final FragmentProgressCallback owner;

    HideLoadingRunnable3(FragmentProgressCallback fragmentprogresscallback) {
        super();
        this.owner = fragmentprogresscallback;
    }
}
