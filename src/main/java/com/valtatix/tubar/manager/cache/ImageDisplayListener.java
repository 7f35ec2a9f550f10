/*
 * Callbacks an image cache uses to hand a loaded bitmap to a view, report a failed load, and store
 * a bitmap under its key.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageDisplayListener{
    void onBitmapReady(ImageView photo,Bitmap bmp,int scaleMode,ImageDisplayCallback loader,boolean performFadeIn,boolean useFade);
    void onLoadError(ImageView photo, ImageDisplayCallback loader);
    void onCacheStore(String keyUurl, Bitmap bmp);
}
