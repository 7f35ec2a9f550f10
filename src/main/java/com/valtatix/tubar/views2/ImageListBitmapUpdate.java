/*
 * Runs on the adapter's handler thread to put a loaded bitmap into its ImageView, stretched with
 * FIT_XY. Unless the share flag was set, DeviceHelper.recycleImageView runs on the view first.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class ImageListBitmapUpdate implements Runnable {
    final ImageListLoadListener listener;
    private final ImageView target;
    private final Bitmap image;
    private final boolean skipPrep;

    ImageListBitmapUpdate(ImageListLoadListener listener, boolean skipPrep, ImageView target, Bitmap image) {
        this.listener = listener;
        this.skipPrep = skipPrep;
        this.target = target;
        this.image = image;
    }

    @Override
    public void run() {
        if (!skipPrep) {
            DeviceHelper.recycleImageView(target);
        }
        target.setScaleType(ImageView.ScaleType.FIT_XY);
        target.setImageBitmap(image);
    }
}
