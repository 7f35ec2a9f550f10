/*
 * Image-loader callback that does no drawing itself: each result becomes an ImageHolder with the
 * view, the bitmap and the cache flag (stored as loaded), sent as a message with what = 1;
 * onEnlargeError does nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class PictureLoadCallback implements ImageDisplayCallback
{
	final PictureAdapter owner;
	
	PictureLoadCallback(PictureAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void setImageBitmap(ImageView view, Bitmap bitmap, int max, boolean isSmall, boolean isCache) {
		// hands the bitmap to the adapter's handler
		Message msg = new Message();
		ImageHolder holder = new ImageHolder(owner);
		holder.view = view;
		holder.bitmap = bitmap;
		holder.loaded = isCache;
		msg.obj = holder;
		msg.what = 1;
		owner.handler.sendMessage(msg);
	}

	@Override
	public void onEnlargeError(ImageView view) {
		
	}
}
