/*
 * Sets a loaded avatar or thumbnail on its ImageView from the adapter's handler thread. Unless the
 * share flag came through true, DeviceHelper.recycleImageView runs on the view first. No scale
 * type or animation is applied here.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class ThreadImageUpdate implements Runnable {
    final ThreadImageLoadListener listener;
    private final ImageView target;
    private final Bitmap bitmap;
    private final boolean skipPrep;

    ThreadImageUpdate(ThreadImageLoadListener listener, boolean skipPrep, ImageView target, Bitmap bitmap) {
        this.listener = listener;
        this.skipPrep = skipPrep;
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (!skipPrep) {
            DeviceHelper.recycleImageView(target);
        }
        target.setImageBitmap(bitmap);
    }
}
