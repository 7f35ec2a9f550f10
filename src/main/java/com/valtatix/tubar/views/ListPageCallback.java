/*
 * Result sink for fetchPictureListAsync from MyTubaActivity: refresh true marks a footer (append)
 * load, and false a header (replace) load. Failures go to ListErrorRunnable with their code, and
 * data goes to ListResultRunnable with its fresh flag. The int that comes with data is ignored,
 * and onViewReset does nothing.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.ViewCallback;

class ListPageCallback implements ViewCallback {
	final MyTubaActivity activity;

	boolean refresh;

	public ListPageCallback(MyTubaActivity activity,
			boolean paramBoolean) {
		this.activity = activity;
		this.refresh = false;
		this.refresh = paramBoolean;
	}

	@Override
	public void onViewReset() {
	}

	@Override
	public void onViewChanged(int paramInt) {
		activity.handler.post(new ListErrorRunnable(this, paramInt));
	}

	@Override
	public void onViewUpdated(ArrayList paramArrayList, int paramInt,
			boolean paramBoolean) {
		activity.handler.post(new ListResultRunnable(this, paramArrayList,
				paramBoolean));
	}
}
