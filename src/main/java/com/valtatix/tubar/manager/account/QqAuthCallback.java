/*
 * Relays the share dialog's result: a cancel calls onDestroy on the lifecycle callback, and an
 * authorization starts a QqShareThread that stores the credentials and then calls onCreate.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.LifecycleCallback;
import com.valtatix.tubar.sdk.qq.QQAuthData;
import com.valtatix.tubar.sdk.qq.ShareCallback;

class QqAuthCallback implements ShareCallback {
	@Override
	public void onCancel() {
		callback.onDestroy();
	}

	@Override
	public void onAuthorized(QQAuthData authData) {
		new QqShareThread(this, authData, callback).start();
	}

	private final LifecycleCallback callback;
	QqAuthCallback(LoginShareThread thread, LifecycleCallback callback) {
		owner = thread;
		this.callback = callback;
	}

	final LoginShareThread owner;
}
