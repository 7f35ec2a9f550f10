/*
 * Hands bitmaps loaded for TubaListAdapter2 rows to the adapter's handler, so a
 * TubaImageSetRunnable applies them on the handler's thread.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class TubaImageLoadListener implements ImageDisplayCallback
{
	final TubaListAdapter2 adapter;

	TubaImageLoadListener(TubaListAdapter2 adapter) 
	{
		this.adapter = adapter;
	}

	@Override
	public void setImageBitmap(ImageView view, Bitmap bitmap, int round, boolean shouldCacheOnly, boolean fromCache)
	{
		// Only fromCache is kept from the loader's arguments.
		adapter.handler.post(new TubaImageSetRunnable(this, fromCache, view, bitmap));
	}

	@Override
	public void onEnlargeError(ImageView view)
	{
		// nothing
	}
}
