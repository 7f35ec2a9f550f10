package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class TaskCompletionCallback implements LifecycleCallback {

	final FavoriteToggleClickListener host;

	TaskCompletionCallback(FavoriteToggleClickListener arg1) {

		this.host = arg1;
	}

	@Override
	public void onCreate() {
		// Posts a WallReloadRunnable onto the fragment's list, so the reload runs on the UI
		// thread.
		host.fragment.list.post(new WallReloadRunnable(this));
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onStop() {
	}
}
