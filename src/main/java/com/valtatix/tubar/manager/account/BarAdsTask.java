/*
 * Fetches the top banners for one bar name on a worker thread and passes a non-null result to the
 * DataCallback.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DataCallback;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

class BarAdsTask implements Runnable {
	final AdManager owner;
	private final DataCallback callback;
	private final String barName;

	BarAdsTask(AdManager owner, String barName, DataCallback callback) {
		this.owner = owner;
		this.barName = barName;
		this.callback = callback;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void run() {

		try {
			DeviceHelper.getUserTag(owner.context);
			ArrayList result = ApiClient.getInstance(owner.context)
					.getTopBanners(barName);
			// Failures are only printed, and the callback is not told.
			if ((result != null) && (callback != null))
				callback.onDataReady(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
