/*
 * Handles a failed list load on the activity's handler. It stops the indicator the request started
 * (the footer for append loads, the header otherwise), then shows the error toast for the code
 * received.
 */
package com.valtatix.tubar.views;

class ListErrorRunnable implements Runnable {
	final ListPageCallback callback;

	private final int position;

	ListErrorRunnable(ListPageCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void run() {
		if (callback.refresh)
			callback.activity.pullToRefreshView.onFooterRefreshComplete();
		else {
			callback.activity.pullToRefreshView.onHeaderRefreshComplete();
		}
		callback.activity.showErrorToast(position);
	}
}
