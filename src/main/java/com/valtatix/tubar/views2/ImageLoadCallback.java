/*
 * Receives bitmaps that PictureLoader2 loads for CoverFlowAdapter and posts each one to the
 * adapter's handler, so the image view is changed on that handler's thread.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadCallback implements ImageDisplayCallback {
	
	final CoverFlowAdapter adapter;
	
	ImageLoadCallback(CoverFlowAdapter adapter) {
		this.adapter = adapter;
	}

	public void onEnlargeError(ImageView imageView) {
		// To do nothing
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setImageBitmap(ImageView imageView, Bitmap bitmap, int orientation, boolean shouldAnimate, boolean isCached) {
		// The orientation, animation and cache flags are ignored, so every bitmap is applied the
		// same way.
		adapter.handler.post(new ImageSetRunnable(this, imageView, bitmap));
	}
}
