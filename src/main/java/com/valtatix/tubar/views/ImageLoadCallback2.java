package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

/**
 * URL download callback, used to set image information
 * 
 */
class ImageLoadCallback2 implements ImageDisplayCallback {

	/**
	 * Host adapter whose handler receives all view updates.
	 */
	final FriendGridAdapter adapter;
	
	/**
	 * get reference of host
	 * 
	 * @param gridAdapter
	 */
	ImageLoadCallback2(FriendGridAdapter gridAdapter) {
		adapter = gridAdapter;
	}

	@Override
	public void setImageBitmap(ImageView icon, Bitmap bitmap, int displayTime,
			boolean animate, boolean fromCache) {
		// set image on the main thread; if the bitmap was not taken from cache,
		// the image view's old bitmap is recycled first
		adapter.handler.post(new ImageSetTask(this, fromCache, icon, bitmap));
	} 

	/**
	 * Enlarge errors are ignored for grid cells.
	 */
	@Override
	public void onEnlargeError(ImageView target) {  
		
	}
}
