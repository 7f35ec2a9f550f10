/*
 * Posted by Fragment2ProgressCallback when loading completes; it hides TouchImageFragment2's info
 * view, and skips the call when that view is null.
 */
package com.valtatix.tubar.views;

import android.view.View;

class Fragment2HideLoadingRunnable implements Runnable {
    @Override
    public void run() {

        if (owner.fragment.infoView != null) {
            owner.fragment.infoView.setVisibility(View.GONE);
        }

    }

    final Fragment2ProgressCallback owner;

    Fragment2HideLoadingRunnable(Fragment2ProgressCallback fragmentprogresscallback) {
        super();
        this.owner = fragmentprogresscallback;
    }
}
