/*
 * Ends the album's header refresh and, when a list was fetched, replaces the album's items with it
 * and gives them to the adapter.
 */
package com.valtatix.tubar.views2;

import java.util.List;

class AlbumDataUpdater implements Runnable {

	final AlbumDataListener owner;
	
	private final List items;
	
	AlbumDataUpdater(AlbumDataListener owner, List items) {
		this.owner = owner;
		this.items = items;
	}
	
	public void run() {
		this.owner.album.refreshView.onHeaderRefreshComplete();
		// A null result keeps the current items, while an empty list clears them.
		if (this.items != null) {
			this.owner.album.items.clear();
			this.owner.album.items.addAll(this.items);
			this.owner.album.adapter.setItems(this.owner.album.items);
		}
	}
}
