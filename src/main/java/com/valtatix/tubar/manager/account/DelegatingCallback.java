/*
 * Adapts a request callback onto a lifecycle callback. A cancel maps to onDestroy and a success
 * maps to onCreate. A failure, an error and a finish each map to onStop. Each mapping is skipped
 * when no lifecycle callback was given.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.LifecycleCallback;
import com.valtatix.tubar.manager.callback.RequestCallback;

import java.util.HashMap;

class DelegatingCallback implements RequestCallback {
	@Override
	public void onCancel() {
		if (callback != null)
			callback.onDestroy();
	}

	@Override
	public void onFailure(String hint, int code,
			String error) {
		if (callback != null)
			callback.onStop();
	}

	@Override
	public void onError(String hint, String error) {
		if (callback != null)
			callback.onStop();
	}

	/**
	 * The result map is not read; only the fact of success is passed on.
	 */
	@Override
	public void onSuccess(HashMap result) {
		if (callback != null)
			callback.onCreate();
	}

	@Override
	public void onFinish() {
		if (callback != null)
			callback.onStop();
	}

	private final LifecycleCallback callback;
	DelegatingCallback(AccountManager manager, LifecycleCallback callback) {
		owner = manager;
		this.callback = callback;
	}

	final AccountManager owner;
}
