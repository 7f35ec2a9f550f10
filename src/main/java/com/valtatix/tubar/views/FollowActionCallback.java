/*
 * Carries the result of a sync switch request. following holds the state FollowClickListener asked
 * for. A reset posts FollowErrorRunnable to flip the switch back, and a change runs
 * FollowToastRunnable on the UI thread.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ModeCallback;

class FollowActionCallback implements ModeCallback {
	final MyTubaActivity activity;

	/**
	 * Requested state, which FollowToastRunnable writes to settingsStore when the server accepts
	 * it.
	 */
	boolean following;

	public FollowActionCallback(MyTubaActivity activity, boolean paramBoolean) {
		this.activity = activity;
		this.following = paramBoolean;
	}

	@Override
	public void onModeReset() {
		activity.handler.post(new FollowErrorRunnable(this));
	}

	@Override
	public void onModeChanged(boolean paramBoolean) {
		activity.runOnUiThread(new FollowToastRunnable(this,
				paramBoolean));
	}
}
