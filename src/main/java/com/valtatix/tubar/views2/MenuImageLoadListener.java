/*
 * Hands bitmaps loaded for the menu fragment to its handler, so a MenuImageSetRunnable applies
 * them on the handler's thread.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class MenuImageLoadListener implements ImageDisplayCallback
{
	final MenuFragment fragment;

	MenuImageLoadListener(MenuFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void setImageBitmap(ImageView view, Bitmap bitmap, int round, boolean shouldCacheOnly, boolean fromCache)
	{
		// Only fromCache is kept from the loader's arguments.
		fragment.handler.post(new MenuImageSetRunnable(this, fromCache, view, bitmap));
	}

	@Override
	public void onEnlargeError(ImageView view)
	{
		// nothing
	}
}
