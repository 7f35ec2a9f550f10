/*
 * Applies a loaded bitmap on the handler thread and reveals the share panel at the same moment the
 * picture appears. It is created by ImageLoadCallback.
 */
package com.valtatix.tubar.views3;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class BitmapDisplayRunnable
implements Runnable {
    final ImageLoadCallback parent;
    private final ImageView imageView;
    private final Bitmap bitmap;
    private final boolean fromCache;

    BitmapDisplayRunnable(ImageLoadCallback parent, boolean fromCache, ImageView imageView, Bitmap bitmap) {
        this.parent = parent;
        this.fromCache = fromCache;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE.
        this.parent.clickListener.activity.sharePanel.setVisibility(0);
        // Only bitmaps not served from the cache go through DeviceHelper.setSoftwareLayer first;
        // cached ones are set directly.
        if (!this.fromCache) {
            DeviceHelper.setSoftwareLayer(this.imageView);
        }
        this.imageView.setImageBitmap(this.bitmap);
    }
}
