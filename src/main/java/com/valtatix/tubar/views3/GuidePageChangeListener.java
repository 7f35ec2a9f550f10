/*
 * Keeps the guide's title in step with the pager. Page 0 shows a fixed rule heading and every
 * other page shows the activity's ruleTitle. Scroll callbacks are ignored.
 */
package com.valtatix.tubar.views3;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener
implements ViewPager.OnPageChangeListener {
    final BurnPicGuidActivity activity;

    GuidePageChangeListener(BurnPicGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only position 0 gets the fixed text. Because the adapter has two pages, position 1
        // always takes ruleTitle.
        if (position == 0) {
            this.activity.titleText.setText("\u6e38\u620f\u89c4\u5219");
        } else {
            this.activity.titleText.setText(this.activity.ruleTitle);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
