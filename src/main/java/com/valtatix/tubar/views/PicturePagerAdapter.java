/*
 * Pager adapter that builds one editing fragment per entry in its list and lets the activity
 * replace that list. Because getItemPosition answers POSITION_NONE, each notifyDataSetChanged
 * makes the pager drop and recreate its pages instead of keeping the existing ones.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valtatix.tubar.model.comment.PictureItem;

import java.util.ArrayList;

class PicturePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList items;
    final EditPictureActivity activity;

    public PicturePagerAdapter(final EditPictureActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(final int i) {
        // Each entry in items is cast to PictureItem, so the list must hold only PictureItem
        // objects.
        return EditPictrueFragment.newInstance((PictureItem) this.items.get(i));
    }

    @Override
    public int getItemPosition(final Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(final ViewGroup viewGroup, final int i, final Object object) {
        // Resources are released only when the page object is an EnlargeFragment. Any exception
        // from the cast or the release is swallowed, so the page is still destroyed.
        try {
            ((EnlargeFragment) object).releaseResources();
        } catch (Exception ex) {
        }
        super.destroyItem(viewGroup, i, object);
    }

    @Override
    public int getCount() {
        // Zero pages are reported until setItems has supplied a list.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public void setItems(final ArrayList items) {
        // While the activity is paused the new list is ignored, not kept for later, so the pager
        // keeps its old items.
        if (!this.activity.paused) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }
}
