/*
 * Sets a loaded bitmap on a strip photo view. PhotoLoadCallback posts it to the strip adapter's
 * handler and passes its cached flag in as animate.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valtatix.tubar.R;

class PhotoImageSetter implements Runnable {
	final PhotoLoadCallback callback;
	private final ImageView target;
	private final Bitmap bitmap;
	private final boolean animate;

	PhotoImageSetter(PhotoLoadCallback callback, ImageView target, Bitmap bitmap, boolean animate) {
		this.callback = callback;
		this.target = target;
		this.bitmap = bitmap;
		this.animate = animate;
	}

	public final void run() {
		this.target.setImageBitmap(this.bitmap);
		// The fade-in plays only when that flag is false, so bitmaps that were not cached fade in
		// and cached ones appear at once.
		if (!this.animate) {
			Animation a = AnimationUtils.loadAnimation(this.callback.adapter.activity, R.anim.adapter_fade_in);
			this.target.startAnimation(a);
		}
	}
}
