/*
 * Binds a list of AlbumInfo entries to item_bar rows: getView inflates or reuses a row through a
 * BarViewHolder, fills the name, picture count and viewer count, and asks PictureLoader2 for the
 * icon. Loaded bitmaps come back through BarImageCallback, which posts them on this adapter's
 * handler. setImageCache must be called before any icon loads, and setItems replaces the list and
 * refreshes the list view.
 */
package com.valtatix.tubar.views3;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendBarAdapter extends BaseAdapter {

    /**
     * Bound to the Looper of the thread that constructs the adapter; BarImageCallback posts every
     * bitmap update here.
     */
    Handler handler = new Handler();
    private PictureLoader2 imageCache;
    private LayoutInflater inflater;
    private ArrayList items;
    /**
     * Decoded once from R.drawable.icon in the constructor and passed to every icon load.
     */
    private Bitmap placeholder;
    /**
     * Fixed at construction; when false, getView hides the count and viewer lines on every row
     * with View.GONE.
     */
    private boolean showViewers;

    public FriendBarAdapter(Context context, boolean showViewers2) {
        this.inflater = LayoutInflater.from(context);
        this.showViewers = showViewers2;
        this.placeholder = DeviceHelper.decodeSampledBitmap(context, R.drawable.icon);
    }

    private void loadImage(String url, ImageView imageView) {
        // An empty or null url, or no cache set yet, skips the load and leaves the row's current
        // image in place.
        if (!TextUtils.isEmpty(url) && this.imageCache != null) {
            this.imageCache.displayFit(url, imageView, 924, this.placeholder, new BarImageCallback(this));
        }
    }

    public void setImageCache(PictureLoader2 imageCache2) {
        this.imageCache = imageCache2;
    }

    public void setItems(ArrayList items2) {
        this.items = items2;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        // With no list set this returns Integer 0 instead of an AlbumInfo.
        return this.items == null ? Integer.valueOf(0) : (Serializable) this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View v, ViewGroup parent) {
        View view;
        BarViewHolder holder;
        if (v == null) {
            holder = new BarViewHolder();
            view = this.inflater.inflate(R.layout.item_bar, null);
            holder.icon = (ImageView) view.findViewById(R.id.ivIcon);
            holder.name = (TextView) view.findViewById(R.id.tvName);
            holder.count = (TextView) view.findViewById(R.id.tvContent);
            holder.viewers = (TextView) view.findViewById(R.id.tvViewers);
            view.setTag(holder);
        } else {
            view = v;
            holder = (BarViewHolder) v.getTag();
        }
        // Views are only hidden, never shown again, which holds because showViewers cannot change
        // after construction.
        if (!this.showViewers) {
            holder.count.setVisibility(8);
            holder.viewers.setVisibility(8);
        }
        AlbumInfo item = (AlbumInfo) this.items.get(position);
        // The name line shows item.albumId, the icon loads from item.albumName, the picture count
        // comes from item.extra and the viewer count from item.count.
        holder.name.setText(item.albumId);
        // For extra 12 and count 5 the lines read "12张图片" and "5人围观".
        holder.count.setText(new StringBuilder(String.valueOf(item.extra)).append("张图片").toString());
        holder.viewers.setText(new StringBuilder(String.valueOf(item.count)).append("人围观").toString());
        loadImage(item.albumName, holder.icon);
        return view;
    }
}
