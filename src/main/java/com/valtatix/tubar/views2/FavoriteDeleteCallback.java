/*
 * Receives the outcome of an asynchronous album delete: success shows an app-wide toast with a
 * check icon, and a failure produces no visible feedback.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.DeleteCallback;

class FavoriteDeleteCallback implements DeleteCallback
{
	final FavoriteDeleteConfirmListener confirm;

	FavoriteDeleteCallback(FavoriteDeleteConfirmListener confirm) 
	{
		this.confirm = confirm;
	}

	@Override
	public void onSuccess()
	{
		TuBarApp.getInstance().showIconToast("删除成功", R.drawable.icon_check);
	}

	@Override
	public void onFailure()
	{
	}
}
