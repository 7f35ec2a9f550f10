/*
 * Shows the search activity's loading dialog only when it exists and is not already showing, so
 * repeated posts do not show it twice.
 */
package com.valtatix.tubar.views2;

class ShowDialogRunnable implements Runnable {

	final BarSearchActivity activity;
	
	ShowDialogRunnable(BarSearchActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing())
			this.activity.loadingDialog.show();
	}
}
