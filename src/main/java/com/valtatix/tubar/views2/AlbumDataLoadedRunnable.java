/*
 * Runs after a page of albums arrives for an AlbumView: it ends the pull-to-refresh, then appends
 * the page to the view's item list and hands that list to the adapter.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

import java.util.List;

class AlbumDataLoadedRunnable implements Runnable {

	final AlbumLoadCallback owner;
	
	private final List items;
	
	AlbumDataLoadedRunnable(AlbumLoadCallback owner, List items) {
		this.owner = owner;
		this.items = items;
	}
	
	public void run() {
		this.owner.albumView.refreshView.onRefreshComplete(true);
		// A null or empty page shows only a fixed-text toast and leaves the item list as it is.
		if (this.items == null || this.items.size() == 0) {
			TuBarApp.getInstance().showIconToast("数据已加载完毕", 2130837961);
		} else {
			this.owner.albumView.items.addAll(this.items);
			this.owner.albumView.adapter.setItems(this.owner.albumView.items);
		}

	}
}
