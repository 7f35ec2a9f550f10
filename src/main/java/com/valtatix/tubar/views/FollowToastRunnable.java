/*
 * Applies the server's answer to a sync switch request on the UI thread. Acceptance stores the
 * requested state and shows one toast; refusal toggles the switch back and shows another.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.TuBarApp;

class FollowToastRunnable implements Runnable {

	final FollowActionCallback callback;

	private final boolean following;

	FollowToastRunnable(FollowActionCallback callback, boolean following) {
		this.callback = callback;
		this.following = following;
	}

	@Override
	public void run() {
		if (following) {
			// Stores the callback's requested state, not this runnable's flag, which is only the
			// server's yes or no.
			callback.activity.settingsStore.setTubaToSina(callback.following);
			TuBarApp.getInstance().showResourceToast(
					2131361904, 2130837961);
		} else {
			callback.activity.syncSwitch.toggle();
			TuBarApp.getInstance().showResourceToast(
					2131361905, 2130837959);
		}
	}
}
