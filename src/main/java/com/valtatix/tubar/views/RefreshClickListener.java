/*
 * On click, starts video playback on the fragment; does nothing while the fragment has no
 * activity.
 */
package com.valtatix.tubar.views;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    RefreshClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.startVideoPlayback();
        }
    }
}
