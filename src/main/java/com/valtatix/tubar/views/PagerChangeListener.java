/*
 * Page listener that records the current page, and calls showItem only for pages reached by a
 * settling scroll.
 */
package com.valtatix.tubar.views;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final EditPictureActivity activity;

    PagerChangeListener(final EditPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A settling scroll marks the next selection as active. onPageSelected shows that page and
        // clears the flag. A page selected without settling only updates currentIndex.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            this.activity.active = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.currentIndex = position;
        if (this.activity.active) {
            this.activity.showItem(position);
            this.activity.active = false;
        }
    }
}
