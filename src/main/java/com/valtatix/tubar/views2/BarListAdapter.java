/*
 * Binds a list of AlbumInfo items to list rows, reusing each inflated row through a
 * PictureViewHolder kept as the view tag. setItems swaps the backing list and redraws, and
 * getCount and getItem treat a null list as empty. Each row's picture goes to an optional
 * PictureLoader2 together with a PictureLoadCallback, which posts the finished bitmap to this
 * adapter's handler. Because the no-argument Handler binds to the constructing thread's looper,
 * the adapter must be built on the thread that owns its views.
 */
package com.valtatix.tubar.views2;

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

import java.io.Serializable;
import java.util.ArrayList;

import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.util.DeviceHelper;

public class BarListAdapter extends BaseAdapter {
    /**
     * Read directly by PictureLoadCallback so that bitmap updates run on the thread that built the
     * adapter.
     */
    Handler handler;
    private ArrayList items;
    /**
     * Stays null until setImageCache is called, and while it is null loadImage leaves every
     * picture view untouched.
     */
    private PictureLoader2 imageCache;
    private LayoutInflater inflater;
    /**
     * Decoded once here instead of once per row, then handed to every displayFit call.
     */
    private Bitmap placeholder;
    /**
     * Fixed at construction, so hiding the stats views once per bind is enough.
     */
    private boolean showStats;

    public BarListAdapter(Context context, boolean flag) {
        handler = new Handler();
        inflater = LayoutInflater.from(context);
        showStats = flag;
        placeholder = DeviceHelper.decodeSampledBitmap(context, 0x7f020028);
    }

    /**
     * Returns without loading when the address is empty or no loader has been set.
     */
    private void loadImage(String s, ImageView imageview) {
        if (TextUtils.isEmpty(s) || imageCache == null)
            return;
        else {
            imageCache.displayFit(s, imageview, 924, placeholder, new PictureLoadCallback(this));
            return;
        }
    }

    public PictureLoader2 getImageCache() {
        return imageCache;
    }

    public void setImageCache(PictureLoader2 pictureloader2) {
        imageCache = pictureloader2;
    }

    public void setItems(ArrayList arraylist) {
        items = arraylist;
        notifyDataSetChanged();
    }

    /**
     * A null list counts as zero rows, so the list shows nothing before the first setItems.
     */
    public int getCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }

    /**
     * With no list this returns an Integer and not an AlbumInfo, so callers must not cast blindly.
     */
    public Object getItem(int i) {
        if (items == null)
            return Integer.valueOf(0);
        else
            return (Serializable) items.get(i);
    }

    /**
     * Ids are list positions, so the same id can name a different album after setItems.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        PictureViewHolder pictureviewholder;
        // Child views are looked up only for a newly inflated row, and recycled rows take the
        // holder from their tag.
        if (view == null) {
            pictureviewholder = new PictureViewHolder();
            view = inflater.inflate(0x7f030040, null);
            pictureviewholder.picture = (ImageView) view.findViewById(0x7f0600cf);
            pictureviewholder.title = (TextView) view.findViewById(0x7f0600a0);
            pictureviewholder.count = (TextView) view.findViewById(0x7f0600c8);
            pictureviewholder.viewers = (TextView) view.findViewById(0x7f0600ff);
            view.setTag(pictureviewholder);
        } else {
            pictureviewholder = (PictureViewHolder) view.getTag();
        }
        if (!showStats) {
            // 8 is View.GONE
            pictureviewholder.count.setVisibility(8);
            pictureviewholder.viewers.setVisibility(8);
        }
        // getView is only asked for positions under getCount, so items is non-null here.
        AlbumInfo albuminfo = (AlbumInfo) items.get(i);
        pictureviewholder.title.setText(albuminfo.albumId);
        // The stats texts are set even when showStats has hidden their views.
        pictureviewholder.count.setText((new StringBuilder()).append(albuminfo.extra).append("\u5F20\u56FE\u7247").toString());
        pictureviewholder.viewers.setText((new StringBuilder()).append(albuminfo.count).append("\u4EBA\u56F4\u89C2").toString());
        // albumName is the value passed to the loader as the image address.
        loadImage(albuminfo.albumName, pictureviewholder.picture);
        return view;
    }
}
