/*
 * Default ImageDisplayListener that ImageCache installs: it forwards ready bitmaps and load errors
 * to the per-request ImageDisplayCallback and stores decoded bitmaps in the owner's memory cache.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

class DefaultDisplayHandler implements ImageDisplayListener {

    final ImageCache owner;

    DefaultDisplayHandler(ImageCache imageCache) {
        owner = imageCache;
    }

    @Override
    public void onBitmapReady(ImageView imageView, Bitmap bitmap, int configId, ImageDisplayCallback imageDisplayCallback, boolean loadFromFile, boolean isSmallEnough) {
        imageDisplayCallback.setImageBitmap(imageView, bitmap, configId, loadFromFile, isSmallEnough);
    }

    @Override
    public void onLoadError(ImageView imageView, ImageDisplayCallback imageDisplayCallback) {
        imageDisplayCallback.onEnlargeError(imageView);
    }

    @Override
    public void onCacheStore(String key, Bitmap bitmap) {
        // bitmapCache is null when the ImageCache was built with memory caching off, and storing
        // is skipped then.
        if (owner.bitmapCache != null)
            owner.bitmapCache.put(key, bitmap);
    }
}
