/*
 * Forwards thumbnail bitmaps from the picture loader to the list adapter's handler, where
 * ThumbSetRunnable sets them without animation. The size, cached and scaled arguments are ignored,
 * and enlarge errors are dropped.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ThumbLoadCallback implements ImageDisplayCallback {
	final TubaListAdapter4 adapter;

	ThumbLoadCallback(TubaListAdapter4 adapter) {
		this.adapter = adapter;
	}

	public final void setImageBitmap(ImageView view, Bitmap bitmap, int size, boolean cached, boolean scaled) {
		adapter.handler.post(new ThumbSetRunnable(this, view, bitmap));
	}

	public final void onEnlargeError(ImageView view) {
	}
}
