/*
 * Holds one grid cell's views so FavoriteAdapter.getView can reuse them from a recycled view's
 * tag.
 */
package com.valtatix.tubar.wxapi;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ViewHolder {
    public ImageView iv_image;//图片
    public ImageView ivGif;
    public RelativeLayout rlLayout;
    final FavoriteAdapter adapter;

    public ViewHolder(FavoriteAdapter adapter) {
        this.adapter = adapter;
    }
}
