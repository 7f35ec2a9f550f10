/*
 * Applies one loaded bitmap to its ImageView, run through the favorite adapter's handler.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class FavoriteImageSetRunnable implements Runnable
{
	final FavoriteImageLoadListener owner;
	private final boolean fromCache;
	private final ImageView view;
	private final Bitmap bitmap;

	FavoriteImageSetRunnable(FavoriteImageLoadListener owner, boolean fromCache, ImageView view, Bitmap bitmap)
	{
		this.owner = owner; this.fromCache = fromCache;
		this.view = view; this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		// A bitmap that did not come from the cache first has the view's current image released by
		// DeviceHelper.recycleImageView; cache hits are set directly.
		if(!fromCache)
		{
			DeviceHelper.recycleImageView(view);
		}

		view.setImageBitmap(bitmap);
	}
}
