/*
 * Posted when a footer refresh has no loaded album to continue from; it ends the footer spinner
 * and shows a message toast.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class RefreshFailedRunnable implements Runnable {

	final BarSearchRefreshListener owner;
	
	RefreshFailedRunnable(BarSearchRefreshListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		this.owner.activity.refreshView.onFooterRefreshComplete();
		TuBarApp.getInstance().showMessageToast(2131361815);
	}
}
