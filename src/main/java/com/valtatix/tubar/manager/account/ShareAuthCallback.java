/*
 * Relays the share dialog's result to a progress callback. A cancel calls onProgressCancel. An
 * authorization starts a ShareSendThread that stores the credentials, posts and saves the account.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.sdk.qq.QQAuthData;
import com.valtatix.tubar.sdk.qq.ShareCallback;

class ShareAuthCallback implements ShareCallback {
	@Override
	public void onCancel() {
		callback.onProgressCancel();
	}

	@Override
	public void onAuthorized(QQAuthData authData) {
		new ShareSendThread(this, authData, callback).start();
	}

	private final ProgressCallback callback;

	ShareAuthCallback(ShareAuthThread thread,
			ProgressCallback callback) {
		owner = thread;
		this.callback = callback;
	}

	final ShareAuthThread owner;
}
