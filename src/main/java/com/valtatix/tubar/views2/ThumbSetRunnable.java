/*
 * Posted by ThumbLoadCallback to set a loaded thumbnail bitmap on its image view, running on the
 * list adapter's handler thread.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThumbSetRunnable implements Runnable{
	final ThumbLoadCallback callback;
	private final ImageView target;
	private final Bitmap bitmap;

	ThumbSetRunnable(ThumbLoadCallback callback, ImageView target, Bitmap bitmap) {
		this.callback = callback;
		this.target = target;
		this.bitmap = bitmap;
	}

	public final void run() {
		this.target.setImageBitmap(this.bitmap);
	}
}
