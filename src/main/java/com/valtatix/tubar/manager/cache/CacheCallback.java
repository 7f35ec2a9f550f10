/*
 * Passes a PictureLoader's load events on. A ready bitmap goes to the ImageDisplayCallback that
 * comes with it, an error goes to that callback's onEnlargeError, and a stored bitmap goes into
 * the loader's bitmapCache when that cache is not null.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

class CacheCallback implements ImageDisplayListener{
	final PictureLoader loader;
	CacheCallback(PictureLoader loader){
		this.loader=loader;
	}
	@Override
	public void onBitmapReady(ImageView photo, Bitmap bitmap, int scaleMode, ImageDisplayCallback loader, boolean performFadeIn,boolean useFade) {
        // Here loader is the parameter, which shadows the field, so the PictureLoader is not
        // called.
        loader.setImageBitmap(photo, bitmap, scaleMode, performFadeIn, useFade);		
	}

	@Override
	public void onLoadError(ImageView photo, ImageDisplayCallback errorcb) {
        errorcb.onEnlargeError(photo);		
	}
    @Override
    public void onCacheStore(String keyUrl, Bitmap bmp) {
        if(loader.bitmapCache != null) {
            loader.bitmapCache.put(keyUrl, bmp);
        }
    }	
}
