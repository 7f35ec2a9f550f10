/*
 * Drawable that ties an ImageView to its ImageLoadTask through a weak reference.
 * ImageCache.getLoaderFromView finds the task by checking a view's drawable for this type, and
 * getLoader returns null once the task has been collected.
 */
package com.valtatix.tubar.manager.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class LoadingDrawable extends BitmapDrawable {

    private WeakReference loaderRef;

    public LoadingDrawable(Resources resources, Bitmap bitmap, ImageLoadTask imageLoadTask) {
        super(resources, bitmap);
        loaderRef = new WeakReference(imageLoadTask);
    }

    public LoadingDrawable(Resources resources, ImageLoadTask imageLoadTask) {
        super(resources);
        loaderRef = new WeakReference(imageLoadTask);
    }

    public ImageLoadTask getLoader() {
        return (ImageLoadTask) loaderRef.get();
    }
}
