/*
 * Supplies one page fragment for each entry of the activity's photos list to a ViewPager. It reads
 * the list, sourceType and albumInfo directly from the shared EnlargeActivity. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages. Each
 * refresh also posts a reload of the current index 300 ms later, unless the activity is stopped.
 * Destroyed pages release their resources before the base class removes them.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valtatix.tubar.model.Post;

class ArticlePagerAdapter extends FragmentStatePagerAdapter {
    final EnlargeActivity activity;

    public ArticlePagerAdapter(EnlargeActivity activity,
                          FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Any exception from the release or the removal is caught and dropped, so paging goes on.
        try {
            if (object instanceof EnlargeFragment) {
                ((EnlargeFragment) object).releaseResources();
            } else if (object instanceof ADFragment) {
                ((ADFragment) object).releaseResources();
            }
            super.destroyItem(container, position, object);
        } catch (Exception ex) {
        }
    }

    @Override
    public int getCount() {
        // A null photos list counts as zero pages, so the pager shows nothing until a list is set.
        if (this.activity.photos != null) {
            return this.activity.photos.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int pageIndex) {
        final Post photo = this.activity.photos.get(pageIndex);
        // sourceType 1: opened with the offline flag, each photo carries its own album
        if (1 == this.activity.sourceType) {
            // albumInfo on the activity is overwritten with the album of the page being built, so
            // it follows the last page created rather than the visible one.
            this.activity.albumInfo = this.activity.photos.get(pageIndex).album;
            return EnlargeFragment.newInstance(photo,
                    this.activity.albumInfo, true);
        } else {
            return EnlargeFragment.newInstance(photo,
                    this.activity.albumInfo);
        }
    }

    @Override
    public int getItemPosition(Object item) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // While the activity is stopped, the whole refresh is skipped, including the delayed
        // reload.
        if (this.activity.isStopped) {
            return;
        }
        super.notifyDataSetChanged();
        this.activity.handler.postDelayed(new DelayedPageRefresh(this), 300);
    }

}
