/*
 * Applies a loaded bitmap to an ImageView on the thread of the handler that posts it. Unless the
 * new bitmap came from cache, the view's previous bitmap is recycled first. The image is then
 * stretched with FIT_XY.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

/**
 * Image setup task
 * 
 * @see ImageLoadCallback2#setImageBitmap
 */
class ImageSetTask implements Runnable {
    final ImageLoadCallback2 callback;
    private final ImageView view;
    private final Bitmap bitmap;
    private final boolean fromCache;
    
    ImageSetTask(ImageLoadCallback2 imageloadcallback2, boolean args, ImageView imageview, Bitmap bitmapinstance) {
        callback = imageloadcallback2;
        fromCache = args;
        view = imageview;
        bitmap = bitmapinstance;
    }

    @Override
    public void run() {
        // When fromCache is true, the view's current bitmap is replaced without being recycled.
        if (!fromCache) {
            DeviceHelper.recycleImageView(view);
        }
        view.setImageBitmap(bitmap);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
