/*
 * Hides TouchImageFragment2's info view when Fragment2StateCallback reports a GIF; it returns
 * early when the fragment has no activity.
 */
package com.valtatix.tubar.views;

import android.view.View;

class Fragment2HideLoadingRunnable2 implements Runnable {
    @Override
    public void run() {
        if (owner.fragment.getActivity() == null) {
            return;
        }

        owner.fragment.infoView.setVisibility(View.GONE);

    }

    final Fragment2StateCallback owner;

    Fragment2HideLoadingRunnable2(Fragment2StateCallback Fragment2showrunnable) {
        super();
        this.owner = Fragment2showrunnable;
    }
}
