package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

/* Image holder */
class ImageHolder {

    /* Image view */
    public ImageView view;

    /* Bitmap */
    public Bitmap bitmap;

    /* Loaded flag */
    public boolean loaded;

    /* Parent adapter */
    final PictureAdapter adapter;

    /**
     * Bound to one adapter. The view, bitmap and loaded flag stay unset until callers assign them.
     */
    ImageHolder(PictureAdapter adapter)
    {
        this.adapter = adapter;
    } /* ImageHolder */

}
