/*
 * Requests verification for one item id and reports the range returned. onDetailLoaded is called
 * when a range comes back with a start other than -1; otherwise onDetailStart is called, which is
 * also where any exception leads.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DetailCallback;
import com.valtatix.tubar.model.IntRange;

class ItemFetchTask implements Runnable {
	@Override
	public void run() {
		try {
			IntRange range = ApiClient.getInstance(owner.context)
					.requestVerify(itemId);
			// A start of -1 is handled the same as no range at all.
			if ((range != null) && (range.start != -1)) {
				if (listener != null)
					listener.onDetailLoaded(range);
				return;
			}
			if (listener != null)
				listener.onDetailStart();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null)
				listener.onDetailStart();
		}
	}

	ItemFetchTask(AccountManager manager, String itemId, DetailCallback listener) {
		owner = manager;
		this.itemId = itemId;
		this.listener = listener;
	}

	private final DetailCallback listener;
	private final String itemId;

	final AccountManager owner;
}
