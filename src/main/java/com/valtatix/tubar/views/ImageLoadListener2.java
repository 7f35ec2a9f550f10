/*
 * Image loader callback for MyTubaActivity's own image views. It ignores drawableId and the first
 * flag and posts a SetBitmapRunnable to the activity's handler, with the second flag as cached.
 * onEnlargeError does nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadListener2 implements ImageDisplayCallback {

	final MyTubaActivity activity;

	ImageLoadListener2(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnlargeError(ImageView imageView) {
	}

	@Override
	public void setImageBitmap(ImageView imageView, Bitmap bitmap,
			int drawableId, boolean flag, boolean flag1) {
		activity.handler.post(new SetBitmapRunnable(this,
				flag1, imageView, bitmap));
	}
}
