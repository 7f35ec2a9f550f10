/*
 * Bridges image loading to BannerView. setImageBitmap stores the target view and the bitmap, then
 * posts this object to the banner's handler, whose run sets the bitmap on the view.
 */
package com.valtatix.tubar.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

/**
 * Loads finish on a loader thread, so the bitmap is set from the banner's handler. One callback
 * serves one banner image. On an error the placeholder stays.
 */
class BannerImageCallback implements ImageDisplayCallback, Runnable {
	final BannerView owner;
	private ImageView imageView;
	private Bitmap bitmap;

	BannerImageCallback(BannerView owner) {
		this.owner = owner;
	}

	@Override
	public void setImageBitmap(ImageView imageView, Bitmap bitmap, int resourceId, boolean animate, boolean forceSize) {
		this.imageView = imageView;
		this.bitmap = bitmap;
		// Posting moves the view update onto the handler's thread, because views may only be
		// touched on the UI thread.
		owner.handler.post(this);
	}

	/**
	 * Enlarge errors are ignored, so the view keeps whatever it showed.
	 */
	@Override
	public void onEnlargeError(ImageView imageView) {
	}

	@Override
	public void run() {
		imageView.setImageBitmap(bitmap);
	}
}
