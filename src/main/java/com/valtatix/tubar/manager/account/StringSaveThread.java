/*
 * Sends one key/value pair to ApiClient.reportStatistics on its own thread. Any exception is
 * printed and dropped, so the caller learns nothing of success or failure.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;

class StringSaveThread extends Thread {
	final SettingsStore owner;
	private final String key;
	private final String value;

	StringSaveThread(SettingsStore owner, String key, String value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		try {
			ApiClient manager = ApiClient.getInstance(owner.context);
			manager.reportStatistics(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
