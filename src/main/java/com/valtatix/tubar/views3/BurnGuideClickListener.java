/*
 * Click handler on the guide fragment that starts the burn only once the fragment's ready flag is
 * set; LoadDoneTask sets that flag when loading completes.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class BurnGuideClickListener implements View.OnClickListener {
    final BurnGuideFragment1 fragment;

    BurnGuideClickListener(BurnGuideFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.ready) {
            ((BurnPicGuidActivity) fragment.getActivity()).startBurn();
        }
    }
}
