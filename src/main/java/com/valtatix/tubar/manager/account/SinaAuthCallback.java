/*
 * Maps Sina request results onto a progress callback. A cancel calls onProgressCancel, a failure
 * passes its code to onProgressUpdate, and a success starts SinaLoginThread to finish the login.
 * Errors and finish are ignored.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.manager.callback.RequestCallback;

import java.util.HashMap;

class SinaAuthCallback implements RequestCallback {
	@Override
	public void onCancel() {
		callback.onProgressCancel();
	}

	@Override
	public void onFailure(String hint, int code, String error) {
		callback.onProgressUpdate(code);
	}

	@Override
	public void onError(String hint, String error) {
	}

	@Override
	public void onSuccess(HashMap result) {
		new SinaLoginThread(this, callback).start();
	}

	@Override
	public void onFinish() {
	}

	private final ProgressCallback callback;

	SinaAuthCallback(AccountManager manager,
			ProgressCallback callback) {
		owner = manager;
		this.callback = callback;
	}

	final AccountManager owner;
}
