/*
 * Fragment pager adapter over TouchPagerActivity's pictureList, building one TouchImageFragment
 * per Post. Since getItemPosition returns POSITION_NONE, each notifyDataSetChanged rebuilds the
 * pages. AdapterNotifyTask then re-shows the activity's index page 300 ms later. setPrimaryItem
 * tells the GalleryViewPager which image view is in front.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.touch.GalleryViewPager;

class TouchPagerAdapter extends FragmentStatePagerAdapter {
    final TouchPagerActivity activity;

    public TouchPagerAdapter(TouchPagerActivity activity, FragmentManager mgr) {
        super(mgr);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // In offline mode the album is read from each post and written back to the activity, so
        // activity.album follows the page created most recently.
        if (1 == activity.fromOffline) {
            Post post = activity.pictureList.get(position);
            activity.album = activity.pictureList.get(position).album;
            fragment = TouchImageFragment.newInstance(post, activity.album, 1 == activity.fromOffline);
        } else {
            fragment = TouchImageFragment.newInstance(activity.pictureList.get(position), activity.album);
        }
        return fragment;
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
        // Fragment cleanup may throw; the exception is swallowed and the superclass removal in
        // finally still runs.
        try {
            ((TouchImageFragment) object).releaseResources();
        } catch (Exception e) {
            // ignore
        } finally {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone, so fragments are recreated on
        // each data change.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // While the activity's updating flag is set, the change is not passed on and no re-show is
        // scheduled.
        if (!activity.updating) {
            super.notifyDataSetChanged();
            activity.handler.postDelayed(new AdapterNotifyTask(this), 300);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        try {
            // A ClassCastException from the container or fragment is ignored, and then the primary
            // item is not recorded; a null object leaves the field and super untouched.
            GalleryViewPager viewPager = (GalleryViewPager) container;
            if (object != null) {
                viewPager.touchImage = ((TouchImageFragment) object).getImageView();
                super.setPrimaryItem(container, position, object);
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
