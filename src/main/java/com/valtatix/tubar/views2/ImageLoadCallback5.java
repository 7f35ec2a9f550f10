/*
 * Image loader callback that keeps the enlarged flag chosen in loadImage. It hands each finished
 * bitmap to the adapter's handler as an ImageSetRunnable4, so the view changes on the handler's
 * thread. Enlarge errors are ignored.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadCallback5 implements ImageDisplayCallback {

	private final Boolean enlarged;

	final TubaListAdapter3 adapter;

	ImageLoadCallback5(TubaListAdapter3 arg1, Boolean arg2) {

		this.adapter = arg1;
		this.enlarged = arg2;
	}

	@Override
	public void onEnlargeError(ImageView arg1) {
	}

	@Override
	public void setImageBitmap(ImageView iv, Bitmap bmp,
			int loading_image_id, boolean from, boolean primary) {
		adapter.handler.post(new ImageSetRunnable4(this, primary,
				iv, enlarged, bmp));
	}
}
