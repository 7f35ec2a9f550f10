/*
 * Result handler for the photo manager's second action task: success shows a resource toast with
 * an icon, and failure shows nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.DeleteCallback;

class ItemActionCallback implements DeleteCallback {
	
	final ItemActionClickListener owner;
	
	ItemActionCallback(ItemActionClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {
		TuBarApp.getInstance().showResourceToast(2131361940, 2130837961);
	}

	@Override
	public void onFailure() {
		// To do nothing
	}
}
