/*
 * Image-loader callback for the burn start flow. It moves the bitmap to the UI through the
 * activity handler, wrapping it in BitmapDisplayRunnable together with fromCache. Enlarge errors
 * are ignored.
 */
package com.valtatix.tubar.views3;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadCallback
implements ImageDisplayCallback {
    final BurnStartClickListener clickListener;

    ImageLoadCallback(BurnStartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setImageBitmap(ImageView imageView, Bitmap bitmap, int defaultResId, boolean animate, boolean fromCache) {
        // Posting instead of setting directly moves the view update onto the handler's thread.
        // defaultResId and animate are not used.
        this.clickListener.activity.handler.post(new BitmapDisplayRunnable(this, fromCache, imageView, bitmap));
    }

    @Override
    public void onEnlargeError(ImageView imageView) {
    }
}
