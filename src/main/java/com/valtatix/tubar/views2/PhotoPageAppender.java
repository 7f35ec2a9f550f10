/*
 * Runs on the strip adapter's handler to append a fetched page of photos and then clear loading,
 * so PhotoScrollCallback may request the next page.
 */
package com.valtatix.tubar.views2;

import java.util.ArrayList;

class PhotoPageAppender implements Runnable{
	final PhotoPageCallback callback;
	private final ArrayList photos;

	PhotoPageAppender(PhotoPageCallback callback, ArrayList photos) {
		this.callback = callback;
		this.photos = photos;
	}

	public final void run() {
		this.callback.adapter.appendPhotos(this.photos);
		this.callback.adapter.loading = false;
	}
}
