/*
 * Receives load results for an AlbumView and posts a runnable to the view's handler for each one,
 * so the view is updated on the handler's thread rather than the caller's.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.IndexCallback;

import java.util.List;

class AlbumLoadCallback implements IndexCallback {

	final AlbumView albumView;
	
	AlbumLoadCallback(AlbumView albumView) {
		this.albumView = albumView;
	}
	
	@Override
	public void onIndexChanged(int i) {
		// The int argument is not read; every call posts an AlbumLoadErrorRunnable.
		this.albumView.handler.post(new AlbumLoadErrorRunnable(this));
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void onListChanged(List items) {
		this.albumView.handler.post(new AlbumDataLoadedRunnable(this, items));
	}
}
