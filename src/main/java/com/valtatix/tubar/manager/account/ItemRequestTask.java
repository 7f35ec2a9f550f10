/*
 * Verifies a phone number with a code and an extra value, and passes back the range from the API.
 * onDetailLoaded is called for a non-null range whose start is not -1. onDetailStart is called for
 * a null range, a start of -1 or any exception.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DetailCallback;
import com.valtatix.tubar.model.IntRange;

class ItemRequestTask implements Runnable {
	@Override
	public void run() {
		try {
			IntRange range = ApiClient.getInstance(owner.context)
					.verifyPhone(phone, code, extra);
			if ((range != null) && (range.start != -1)) {
				if (listener != null)
					listener.onDetailLoaded(range);
				return;
			}
			if (listener != null)
				listener.onDetailStart();
			return;
		} catch (Exception e) {
			// The stack trace is printed and the listener still gets exactly one callback.
			e.printStackTrace();
			if (listener != null)
				listener.onDetailStart();
		}
	}

	ItemRequestTask(AccountManager manager, String phone, String code, String extra,
			DetailCallback listener) {
		owner = manager;
		this.phone = phone;
		this.code = code;
		this.extra = extra;
		this.listener = listener;
	}

	private final String phone;
	private final String code;
	private final String extra;
	private final DetailCallback listener;

	final AccountManager owner;
}
