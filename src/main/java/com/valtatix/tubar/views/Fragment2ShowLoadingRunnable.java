/*
 * Posted by Fragment2ProgressCallback.onStart; it makes TouchImageFragment2's info view visible,
 * and skips the call when the view is null.
 */
package com.valtatix.tubar.views;

import android.view.View;

class Fragment2ShowLoadingRunnable implements Runnable {
    @Override
    public void run() {

        if (owner.fragment.infoView != null) {

            owner.fragment.infoView.setVisibility(View.VISIBLE);
        }

    }

    final Fragment2ProgressCallback owner;

    Fragment2ShowLoadingRunnable(Fragment2ProgressCallback fragmentprogresscallback) {
        super();
        this.owner = fragmentprogresscallback;
    }
}
