/*
 * Click handler that calls startVideoPlayback, but only when the fragment is still attached to an
 * activity.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    ReloadClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.startVideoPlayback();
        }
    }
}
