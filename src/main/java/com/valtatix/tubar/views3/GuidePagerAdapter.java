/*
 * Supplies the two guide pages: an intro fragment and a rule fragment built from the activity's
 * current gameRule.
 */
package com.valtatix.tubar.views3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class GuidePagerAdapter
extends FragmentStatePagerAdapter {
    final BurnPicGuidActivity activity;

    public GuidePagerAdapter(BurnPicGuidActivity a, FragmentManager fm) {
        super(fm);
        this.activity = a;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return BurnGuideFragment0.newInstance();
        }
        // Every position other than 0 builds the rule page from gameRule as read when the fragment
        // is created.
        return BurnGuideFragment1.newInstance(this.activity.gameRule);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. Every page is treated as stale on notifyDataSetChanged
        // and recreated, which lets the rule page pick up a changed gameRule.
        return -2;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
