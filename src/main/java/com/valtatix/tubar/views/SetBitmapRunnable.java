/*
 * Puts a loaded bitmap into one of MyTubaActivity's image views on its handler, with no animation.
 * When cached is false, the view first goes through DeviceHelper.recycleImageView before the new
 * bitmap is set.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class SetBitmapRunnable implements Runnable {
	final ImageLoadListener2 callback;

	private final boolean cached;

	private final ImageView imageView;

	private final Bitmap bitmap;

	SetBitmapRunnable(ImageLoadListener2 callback, boolean cached,
			ImageView imageView, Bitmap bitmap) {
		this.callback = callback;
		this.cached = cached;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (!cached) {
			DeviceHelper.recycleImageView(imageView);
		}
		imageView.setImageBitmap(bitmap);
	}

}
