/*
 * Reports the result of a confirmed photo delete: success shows a resource toast with an icon, and
 * failure shows nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.DeleteCallback;

class ConfirmedDeleteCallback implements DeleteCallback {

	final ConfirmedDeleteClickListener owner;
	
	ConfirmedDeleteCallback(ConfirmedDeleteClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {
		TuBarApp.getInstance().showResourceToast(2131361939, 2130837961);
	}

	@Override
	public void onFailure() {
		// To do nothing
	}
}
