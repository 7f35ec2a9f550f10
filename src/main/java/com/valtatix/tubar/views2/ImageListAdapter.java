/*
 * Feeds a list with full-width photo rows. setData swaps in the list, and getView inflates or
 * reuses a row and asks the inherited loader to fit each photo's image. An ImageListLoadListener
 * posts each loaded bitmap back through this adapter's handler. That handler is created in the
 * constructor with no looper argument, so it binds to the constructing thread's looper.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.CacheAdapter;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Photo;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.List;

public class ImageListAdapter extends CacheAdapter {
    private List items;

    private LayoutInflater inflater;
    private Bitmap placeholder;
    private AbsListView.LayoutParams itemLayoutParams;

    public ImageListAdapter(Context context, PictureLoader2 loader) {
        this.inflater = LayoutInflater.from(context);
        this.loader = loader;

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        placeholder = DeviceHelper.decodeSampledBitmap(context, R.drawable.image_loading_placeholder_cat);

        // Every row gets the same size: full screen width, with 29% of that as height. For
        // example, 1080 px wide gives (int)(1080 × 0.29) = 313 px.
        itemLayoutParams = new AbsListView.LayoutParams(screenWidth, (int) (screenWidth * 0.29F));

        handler = new Handler();
    }


    /**
     * Keeps the caller's list reference and redraws the list; null gives zero rows.
     */
    public void setData(List list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : (Photo) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    Handler handler;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageListViewHolder holder;
        // A new row is inflated and sized only when no old view is passed in; otherwise the holder
        // stored in its tag is reused.
        if(convertView == null){

            holder = new ImageListViewHolder();
            convertView = inflater.inflate(R.layout.item_rangking, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.bg_photo);
            holder.photo.setLayoutParams(itemLayoutParams);
            convertView.setTag(holder);
        }
        else{
            holder = (ImageListViewHolder)convertView.getTag();
        }

        // Each item is cast to Photo, and its title field is what gets handed to the loader.
        final Photo photo = (Photo)items.get(position);

        // Uses the placeholder bitmap decoded once in the constructor, and a fresh listener per
        // bind.
        loader.displayFit(photo.title, holder.photo, 927, placeholder, new ImageListLoadListener(this));

        return convertView;
    }

}
