/*
 * Fetches a page of topics for a query and type on a worker thread. It delivers them through
 * onListChanged, or calls onIndexChanged(0) when nothing usable comes back.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.IndexCallback;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

class AdsQueryTask implements Runnable {
	final AdManager owner;
	private final IndexCallback callback;
	private final String query;
	private final int page;
	private final String type;

	/**
	 * Arguments arrive as query, type, page, then callback, and go to getTopics in that order,
	 * followed by the user tag.
	 */
	AdsQueryTask(AdManager owner, String query, String type, int page,
			IndexCallback callback) {
		this.owner = owner;
		this.query = query;
		this.type = type;
		this.page = page;
		this.callback = callback;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void run() {
		ArrayList result = null;
		try {
			String userTag = DeviceHelper.getUserTag(owner.context);

			result = ApiClient.getInstance(owner.context).getTopics(query,
					type, page, userTag);
			if ((result != null) && (callback != null)) {
				callback.onListChanged(result);
			} else {
				callback.onIndexChanged(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception also ends with onIndexChanged(0), so callers see the same signal for a
			// failure as for no result.
			if (callback != null)
				callback.onIndexChanged(0);
		}
	}
}
