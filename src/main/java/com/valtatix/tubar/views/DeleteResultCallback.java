/*
 * Result callback for the delete task: success shows a toast with the delete-success string and
 * the success icon, and onFailure does nothing, so a failed delete shows no message.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.DeleteCallback;

class DeleteResultCallback implements DeleteCallback
{
	final DeleteConfirmListener parent;
	
	DeleteResultCallback(DeleteConfirmListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFailure() {}

	@Override
	public void onSuccess() {
        TuBarApp.getInstance().showResourceToast(R.string.thumbnail_delete_success, R.drawable.toast_icon_success );
	}
}
