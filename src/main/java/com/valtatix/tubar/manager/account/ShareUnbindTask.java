/*
 * Wraps a Sina unbind call with the listener's onStart and onFinish on the worker thread. An
 * exception from unbind skips onFinish and propagates out of run.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.sdk.sina.SinaAccount;

class ShareUnbindTask implements Runnable {
	final SettingsStore owner;
	private final TaskListener listener;
	private final String token;

	ShareUnbindTask(SettingsStore owner, TaskListener listener, String token) {
		this.owner = owner;
		this.listener = listener;
		this.token = token;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onStart();
		}

		SinaAccount.getInstance(owner.context).unbind(token);

		if (listener != null) {
			listener.onFinish();
		}
	}
}
