/*
 * Sets a loaded bitmap on its view when the adapter's handler runs it. For results that are not
 * primary, the view's old image is first recycled through DeviceHelper. The bitmap is then set,
 * and one of two fixed backgrounds is applied, chosen by the enlarged flag.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class ImageSetRunnable4 implements Runnable {

	private final Boolean enlarged;

	private final ImageView imageView;

	private final boolean primary;

	private final Bitmap bitmap;

	final ImageLoadCallback5 owner;

	ImageSetRunnable4(ImageLoadCallback5 arg1, boolean arg2, ImageView arg3,
			Boolean arg4, Bitmap arg5) {
		this.owner = arg1;
		this.primary = arg2;
		this.imageView = arg3;
		this.enlarged = arg4;
		this.bitmap = arg5;
	}

	@Override
	public void run() {
		if (!primary) {
			DeviceHelper.recycleImageView(imageView);
		}
		if (enlarged) {
			imageView.setImageBitmap(bitmap);
			imageView.setBackgroundResource(2130837813);
		} else {
			imageView.setImageBitmap(bitmap);
			imageView.setBackgroundResource(2130837814);
		}
	}
}
