/*
 * Posted when the album load reports an empty result; it shows the activity's error toast with
 * code 0.
 */
package com.valtatix.tubar.views;

class ResetStateRunnable implements Runnable {
	final DetailLoadCallback callback;

	ResetStateRunnable(DetailLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.showErrorToast(0);
	}
}
