/*
 * Applies one loaded bitmap to a menu ImageView, stretching it to fill the view.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class MenuImageSetRunnable implements Runnable
{
	final MenuImageLoadListener owner;
	private final boolean fromCache;
	private final ImageView view;
	private final Bitmap bitmap;

	MenuImageSetRunnable(MenuImageLoadListener owner, boolean fromCache, ImageView view, Bitmap bitmap)
	{
		this.owner = owner; this.fromCache = fromCache;
		this.view = view; this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		// Bitmaps not from the cache have the view's current image released first; cache hits skip
		// that.
		if(!fromCache)
		{
			DeviceHelper.recycleImageView(view);
		}

		// FIT_XY scales both axes independently, so the bitmap fills the view whatever its aspect
		// ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageBitmap(bitmap);
	}
}
