/*
 * Shows the share dialog on the given activity from this thread's run. A ShareAuthCallback
 * forwards the outcome to the progress callback, either through ShareSendThread or through
 * onProgressCancel.
 */
package com.valtatix.tubar.manager.account;

import android.app.Activity;

import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.manager.task.ShareDialogLauncher;

class ShareAuthThread extends Thread {
	@Override
	public void run() {
		ShareAuthCallback authCallback = new ShareAuthCallback(this,
				callback);
		new ShareDialogLauncher(authCallback).show(activity);
	}

	private final Activity activity;
	private final ProgressCallback callback;

	ShareAuthThread(AccountManager manager, Activity activity,
			ProgressCallback callback) {
		owner = manager;
		this.activity = activity;
		this.callback = callback;
	}

	final AccountManager owner;
}
