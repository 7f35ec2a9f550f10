/*
 * Runs on the grid adapter's handler to put a loaded bitmap into a grid cell and start an
 * animation on it. GridImageListener creates it and passes the loader's last flag as cached.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class FadeInBitmapRunnable implements Runnable {

	final GridImageListener callback;

	private final boolean cached;

	private final ImageView imageView;

	private final Bitmap bitmap;

	FadeInBitmapRunnable(GridImageListener callback, boolean paramBoolean,
			ImageView imageView, Bitmap bitmap) {
		this.callback = callback;
		this.cached = paramBoolean;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// When the bitmap did not come from the cache, the view is passed to
		// DeviceHelper.recycleImageView before the new bitmap replaces it.
		if (!cached) {
			DeviceHelper.recycleImageView(imageView);
		}
		imageView.setImageBitmap(bitmap);
		// The adapter's activity serves as the context for loading the animation resource.
		Animation animation = AnimationUtils.loadAnimation(
				callback.adapter.activity, 2130968584);
		imageView.startAnimation(animation);
	}

}
