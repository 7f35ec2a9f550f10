/*
 * Asks the server for a device id on its own thread; when one comes back, it stores it through
 * setDid and then calls onSuccess.
 */
package com.valtatix.tubar.manager.account;

import android.text.TextUtils;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DeleteCallback;

class DidTask extends Thread {
	final AdManager owner;
	private final DeleteCallback callback;

	DidTask(AdManager owner, DeleteCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String did = ApiClient.getInstance(owner.context).fetchDeviceId();
			// An empty id or an exception ends the thread without calling the callback.
			if (!TextUtils.isEmpty(did)) {
				owner.setDid(did);
				callback.onSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
