/*
 * Reaches the refresh view through owner.album and calls only onHeaderRefreshComplete on it; the
 * data is never touched.
 */
package com.valtatix.tubar.views2;

/**
 * The first page failed: ends the pull-down indicator and leaves the list as it was.
 */
class AlbumIndexRunnable implements Runnable {
	final AlbumDataListener owner;

	AlbumIndexRunnable(AlbumDataListener owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.album.refreshView.onHeaderRefreshComplete();
	}
}
