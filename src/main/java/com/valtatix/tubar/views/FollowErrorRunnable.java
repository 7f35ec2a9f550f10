/*
 * Runs after onModeReset and toggles syncSwitch again, undoing the user's flip.
 */
package com.valtatix.tubar.views;

class FollowErrorRunnable implements Runnable {

	final FollowActionCallback callback;

	FollowErrorRunnable(FollowActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.syncSwitch.toggle();
	}
}
