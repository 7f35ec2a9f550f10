/*
 * Runs a ClearCacheTask with the manager's context on a background thread, leaving progress
 * reporting to that task through the callback.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.manager.task.ClearCacheTask;

class SyncThread extends Thread {
	@Override
	public void run() {
		new ClearCacheTask(owner.context, callback).clearCache();
	}

	private final ProgressCallback callback;

	SyncThread(AccountManager manager,
			ProgressCallback callback) {
		owner = manager;
		this.callback = callback;
	}

	final AccountManager owner;
}
