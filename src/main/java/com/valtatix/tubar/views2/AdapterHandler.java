/*
 * Handler through which other threads ask for a list refresh: message code 0 calls
 * notifyDataSetChanged on the held adapter, and other codes do nothing.
 */
package com.valtatix.tubar.views2;

import android.os.Handler;
import android.os.Message;

class AdapterHandler extends Handler {

	final TubaListAdapter3 adapter;

	AdapterHandler(TubaListAdapter3 arg1) {
		super();

		this.adapter = arg1;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 0:
			adapter.notifyDataSetChanged();
			break;
		}

	}
}
