/*
 * Click handler in the first guide fragment that moves the hosting guide activity to its second
 * page. The cast means the fragment must be hosted by BurnPicGuidActivity.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class GuideFragmentClickListener
implements View.OnClickListener {
    final BurnGuideFragment0 fragment;

    GuideFragmentClickListener(BurnGuideFragment0 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BurnPicGuidActivity activity = (BurnPicGuidActivity)this.fragment.getActivity();
        activity.showSecondPage();
    }
}
