/*
 * Image loader callback for grid cells. It ignores drawableId and the first flag and posts a
 * FadeInBitmapRunnable to the adapter's handler, with the second flag as the cached marker.
 * onEnlargeError does nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class GridImageListener implements ImageDisplayCallback {

	final ImageGridAdapter2 adapter;

	GridImageListener(ImageGridAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onEnlargeError(ImageView imageView) {
	}

	@Override
	public void setImageBitmap(ImageView imageView, Bitmap bitmap,
			int drawableId, boolean flag, boolean flag1) {
		adapter.handler.post(new FadeInBitmapRunnable(this, flag1,
				imageView, bitmap));
	}
}
