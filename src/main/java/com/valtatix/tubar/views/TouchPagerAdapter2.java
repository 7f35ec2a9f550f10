/*
 * Fragment pager adapter over TouchPagerActivity2's pictureList, giving each Post its own
 * TouchImageFragment2 with no album. Every notifyDataSetChanged drops all pages through
 * POSITION_NONE. NotifyDataTask then re-shows the activity's position page 300 ms later.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valtatix.tubar.touch.GalleryViewPager;

class TouchPagerAdapter2 extends FragmentStatePagerAdapter {
    final TouchPagerActivity2 activity;

    public TouchPagerAdapter2(TouchPagerActivity2 touchPagerActivity2, FragmentManager mgr) {
        super(mgr);
        activity = touchPagerActivity2;
    }

    @Override
    public Fragment getItem(int position) {
        // When unlocked, getCount includes the trailing emptyPicture sentinel, so a page is built
        // for it as well.
        return TouchImageFragment2.newInstance(activity.pictureList.get(position));
    }

    @Override
    public int getCount() {
        int count = 0;
        if (activity.pictureList != null) {
            count = activity.pictureList.size();
        }
        return count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cleanup failures are swallowed; the finally block still removes the page.
        try {
            ((TouchImageFragment2) object).releaseResources();
        } catch (Exception e) {
            // ignore
        } finally {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Skipped entirely while the activity is updating, including the delayed re-show.
        if (!activity.updating) {
            super.notifyDataSetChanged();
            activity.handler.postDelayed(new NotifyDataTask(this), 300);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        try {
            // Records the front fragment's image view on the pager; cast failures are ignored, and
            // a null object leaves both the field and super untouched.
            GalleryViewPager viewPager = (GalleryViewPager) container;
            if (object != null) {
                viewPager.touchImage = ((TouchImageFragment2) object).getImageView();
                super.setPrimaryItem(container, position, object);
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
