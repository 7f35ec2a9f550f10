/*
 * Puts a loaded bitmap on an image view, setting FIT_XY first so the bitmap fills the cell as the
 * adapter's placeholder did.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageSetRunnable implements Runnable {

	final ImageLoadCallback owner;
	
	private final ImageView view;
	
	private final Bitmap bitmap;
	
	ImageSetRunnable(ImageLoadCallback owner, ImageView view, Bitmap bitmap) {
		this.owner = owner;
		this.view = view;
		this.bitmap = bitmap;
	}
	
	public void run() {
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageBitmap(bitmap);
	}
}
