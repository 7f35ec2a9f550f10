/*
 * Feeds the activity's grid of favorite images. Item count and contents come straight from the
 * activity's favoriteList, so the adapter keeps no list of its own. getView reuses cells through a
 * ViewHolder stored in the view tag, sizes each cell from the screen width, and passes the image
 * path to the activity's imageCache with the shared loading bitmap and the activity's flag. A
 * cache callback sets the finished bitmap on the UI thread, and a GIF badge is toggled from the
 * path's extension.
 */
package com.valtatix.tubar.wxapi;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.ImageDisplayCallback;
import com.valtatix.tubar.model.comment.FavoriteInfo;
import com.valtatix.tubar.util.DeviceHelper;

class FavoriteAdapter extends BaseAdapter {
    private Bitmap mLoadingBitmap;
    final WXEntryActivity activity;

    public FavoriteAdapter(WXEntryActivity activity) {
        super();
        this.activity = activity;
        // Decoded once here and shared by every cell as the placeholder shown while an image
        // loads.
        mLoadingBitmap = DeviceHelper.decodeSampledBitmap(
                activity.getApplicationContext(), 2130837840);
    }

    public int getCount() {
        return activity.favoriteList == null ? 0
                : activity.favoriteList.size();
    }

    public Object getItem(int position) {
        return activity.favoriteList == null ? null
                : (FavoriteInfo) activity.favoriteList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.inflater
                    .inflate(2130903111, parent, false);
            holder = new ViewHolder(this);
            holder.rlLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rlImageLayout);
            holder.iv_image = (ImageView) convertView
                    .findViewById(R.id.ivPersonImage);
            holder.ivGif = (ImageView) convertView.findViewById(R.id.ivGifIcon);
            // Three columns after subtracting 24 pixels of spacing, with height 7/5 of width; a
            // screen width of 720 gives (720 - 24) / 3 = 232 and 232 * 7 / 5 = 324.
            int width = (DeviceHelper.getScreenSize(activity.getApplicationContext())[0] - 24) / 3;
            int height = width * 7 / 5;
            holder.rlLayout.setLayoutParams(new AbsListView.LayoutParams(width, height));
            holder.rlLayout.setGravity(Gravity.CENTER);
            convertView.setTag(holder);
        } else {
            // Recycled cells already carry their sized layout, so only the image and the badge
            // below are refreshed.
            holder = (ViewHolder) convertView.getTag();
        }
        final String imagePath = ((FavoriteInfo) (activity.favoriteList.get(position))).path;
        activity.imageCache.displaySwapped(imagePath, holder.iv_image,
                activity.flag, mLoadingBitmap, new ImageDisplayCallback() {
            public void onThumbnailError(ImageView view) {

            }

            public void setImageBitmap(final ImageView view, final Bitmap bitmap, int fadeInTime, final boolean fromCache, final boolean isFast) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // When isFast is false, the view's previous bitmap is recycled before the
                        // new one is set.
                        if (!isFast) {
                            DeviceHelper.recycleImageView(view);
                        }
                        view.setImageBitmap(bitmap);
                        view.setBackgroundDrawable(null);
                    }
                });
            }

            public void onEnlargeError(ImageView view) {

            }
        });
        // Only the exact suffixes .gif and .GIF show the badge; an empty path hides it.
        if (!TextUtils.isEmpty(imagePath)
                && (imagePath.endsWith(".gif") || imagePath.endsWith(".GIF"))) {
            holder.ivGif.setVisibility(View.VISIBLE);
        } else {
            holder.ivGif.setVisibility(View.GONE);
        }
        return convertView;
    }

}
