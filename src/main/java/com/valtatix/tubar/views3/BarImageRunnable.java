/*
 * Applies one loaded bitmap to one FriendBarAdapter row icon when BarImageCallback's post runs on
 * the adapter's handler.
 */
package com.valtatix.tubar.views3;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class BarImageRunnable implements Runnable {

    final BarImageCallback callback;
    private final Bitmap bitmap;
    private final boolean fromCache;
    private final ImageView view;

    BarImageRunnable(BarImageCallback callback2, boolean fromCache2, ImageView view, Bitmap bitmap) {
        this.callback = callback2;
        this.fromCache = fromCache2;
        this.view = view;
        this.bitmap = bitmap;
    }

    public void run() {
        // Only bitmaps not taken from the cache trigger DeviceHelper.recycleImageView, and it runs
        // before setImageBitmap, so it sees the drawable the view showed until now; cache hits
        // skip it.
        if (!this.fromCache) {
            DeviceHelper.recycleImageView(this.view);
        }
        this.view.setImageBitmap(this.bitmap);
    }
}
