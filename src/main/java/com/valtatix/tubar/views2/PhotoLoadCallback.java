/*
 * Receives bitmaps from the picture loader for strip photos and posts each one to the strip
 * adapter's handler as a PhotoImageSetter, passing the cached flag on. The size and scaled
 * arguments are ignored, and enlarge errors are dropped.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class PhotoLoadCallback implements ImageDisplayCallback {
	final PhotoStripAdapter adapter;

	PhotoLoadCallback(PhotoStripAdapter adapter) {
		this.adapter = adapter;
	}

	public final void setImageBitmap(ImageView view, Bitmap bitmap, int size, boolean cached, boolean scaled) {
		adapter.handler.post(new PhotoImageSetter(this, view, bitmap, cached));
	}


	public final void onEnlargeError(ImageView view) {
	}
}
