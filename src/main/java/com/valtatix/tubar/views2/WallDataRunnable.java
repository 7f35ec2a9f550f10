/*
 * Posted by WallLoadCallback to append a loaded set of entries to the wall adapter and then
 * complete the footer refresh.
 */
package com.valtatix.tubar.views2;

import java.util.LinkedHashMap;

class WallDataRunnable implements Runnable{
	final WallLoadCallback callback;
	private final LinkedHashMap entries;

	WallDataRunnable(WallLoadCallback callback, LinkedHashMap entries) {
		this.callback = callback;
		this.entries = entries;
	}

	public final void run() {
		this.callback.wall.adapter.addEntries(this.entries);
		this.callback.wall.refreshView.onFooterRefreshComplete();
	}
}
