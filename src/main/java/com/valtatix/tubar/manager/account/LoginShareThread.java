/*
 * Starts a login on this thread by showing the share dialog on the given activity. A
 * QqAuthCallback turns the dialog's outcome into lifecycle calls on the given callback.
 */
package com.valtatix.tubar.manager.account;

import android.app.Activity;

import com.valtatix.tubar.manager.callback.LifecycleCallback;
import com.valtatix.tubar.manager.task.ShareDialogLauncher;

class LoginShareThread extends Thread {
	@Override
	public void run() {
		QqAuthCallback authCallback = new QqAuthCallback(this, callback);
		new ShareDialogLauncher(authCallback).show(activity);
	}

	private final Activity activity;
	private final LifecycleCallback callback;

	LoginShareThread(AccountManager manager, Activity activity,
			LifecycleCallback callback) {
		owner = manager;
		this.activity = activity;
		this.callback = callback;
	}

	final AccountManager owner;
}
