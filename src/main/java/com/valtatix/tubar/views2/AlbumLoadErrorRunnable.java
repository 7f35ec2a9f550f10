/*
 * Reaches the refresh view through owner.albumView and calls onFooterRefreshComplete; it ends only
 * the footer state and changes no data.
 */
package com.valtatix.tubar.views2;

/**
 * A further page failed: ends the load-more indicator and leaves the list as it was.
 */
class AlbumLoadErrorRunnable implements Runnable {
	final AlbumLoadCallback owner;

	AlbumLoadErrorRunnable(AlbumLoadCallback owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.albumView.refreshView.onFooterRefreshComplete();
	}
}
