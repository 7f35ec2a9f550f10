/*
 * Background thread that runs the activity's initCache and then refreshData, in that order, off
 * the thread that starts it.
 */
package com.valtatix.tubar.views;

class InitThread extends Thread {
	final MyTubaActivity activity;

	InitThread(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.initCache();
		activity.refreshData();
	}
}
