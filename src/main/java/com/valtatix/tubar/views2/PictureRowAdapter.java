/*
 * Feeds the vertical list of category rows. Each row shows a title and a horizontal list driven by
 * its own PictureGridAdapter, built from that row's ListPage. RowCache keeps up to three grid
 * adapters by row position. An evicted adapter is rebuilt from the same ListPage, which still
 * holds its albums and page counter. Each row's horizontal offset is saved in scrollPositions
 * through ScrollPositionListener and restored when the row view is bound again.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.common.HorizontalListView;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.ListPage;
import com.valtatix.tubar.model.TitledLink;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PictureRowAdapter extends BaseAdapter {
    private ArrayList items;
    /**
     * Static, so it is decoded once and shared by every instance of this adapter and by all their
     * grid adapters.
     */
    private static Bitmap placeholder;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Maps row position to that row's PictureGridAdapter.
     */
    private HashMap rowCache;
    private PictureLoader2 imageCache;
    private int itemWidth;
    SparseIntArray scrollPositions;

    public PictureRowAdapter(Activity activity, ArrayList items, PictureLoader2 imageCache) {
        this.activity = activity;
        this.scrollPositions = new SparseIntArray();
        this.imageCache = imageCache;
        this.items = items;
        this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        int[] screenSize = DeviceHelper.getScreenSize(this.activity.getApplicationContext());
        this.itemWidth = screenSize[0] / 3 - 20;
        if (placeholder == null) {
            placeholder = DeviceHelper.decodeSampledBitmap(this.activity, 2130837968);
        }

        // Capacity 3, load factor 0.75 and access order, so each get marks that row as recently
        // used.
        this.rowCache = new RowCache(this, 3, 0.75F, true);
    }

    public PictureLoader2 getImageCache() {
        return this.imageCache;
    }

    public void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Drops all cached grid adapters; the next getView call builds new ones from the ListPages.
     */
    public void clearCache() {
        if (this.rowCache != null) {
            this.rowCache.clear();
        }

    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items == null ? null : (ListPage) this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder();
            convertView = this.inflater.inflate(2130903108, (ViewGroup) null);
            holder.titleView = (TextView) convertView.findViewById(2131099921);
            holder.pictureList = (HorizontalListView) convertView.findViewById(2131099922);
            // Two columns tall, so the large grid cell fits.
            RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, this.itemWidth * 2);
            holder.pictureList.setLayoutParams(listParams);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        ListPage pageData = (ListPage) this.items.get(position);
        TitledLink category = pageData.user;
        holder.titleView.setText(category.value);
        // Reusing the cached adapter keeps its loadingMore flag and its recorded scroll positions.
        if (this.rowCache.get(position) != null) {
            PictureGridAdapter cachedAdapter = (PictureGridAdapter) this.rowCache.get(position);
            holder.pictureList.setAdapter(cachedAdapter);
        } else {
            PictureGridAdapter newAdapter = new PictureGridAdapter(this.activity, pageData, placeholder, this.imageCache, position, holder.pictureList, category);
            holder.pictureList.setAdapter(newAdapter);
            this.rowCache.put(position, newAdapter);
        }

        // A new listener is set on each bind, so a recycled list view reports its offset under the
        // current row position.
        holder.pictureList.setScrollStateListener(new ScrollPositionListener(this, position));
        // SparseIntArray returns 0 for an unrecorded row, so such a row scrolls to 0; only a
        // stored -1 skips the call.
        if (this.scrollPositions.get(position) != -1) {
            holder.pictureList.scrollToPosition(this.scrollPositions.get(position));
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
