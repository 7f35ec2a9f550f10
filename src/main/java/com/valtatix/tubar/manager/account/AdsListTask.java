/*
 * Fetches the ad list for the device's user tag on a worker thread and hands it to the
 * DataCallback.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DataCallback;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

class AdsListTask implements Runnable {
	final AdManager owner;
	private final DataCallback callback;

	AdsListTask(AdManager owner, DataCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void run() {
		try {
			String userTag = DeviceHelper.getUserTag(owner.context);
			ArrayList result = ApiClient.getInstance(owner.context).getAds(
					userTag);
			// A null result or any exception means the callback is never called, so callers get no
			// failure signal.
			if ((result != null) && (callback != null)) {
				callback.onDataReady(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
