/*
 * Posted by WallLoadCallback on a grid refresh; its only effect is ending the wall's footer
 * refresh.
 */
package com.valtatix.tubar.views2;

class WallRefreshRunnable implements Runnable {
	final WallLoadCallback callback;

	WallRefreshRunnable(WallLoadCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		this.callback.wall.refreshView.onFooterRefreshComplete();
	}
}
