package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.ViewCallback;

import java.util.ArrayList;

class PhotoPageCallback implements ViewCallback{
	final PhotoStripAdapter adapter;

	PhotoPageCallback(PhotoStripAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onViewReset() {}

	/**
	 * Any status change clears loading, so a later scroll can request again.
	 */
	public final void onViewChanged(int code) {
		this.adapter.loading = false;
	}

	/**
	 * The page is appended on the handler thread; page and fresh are not used.
	 */
	public final void onViewUpdated(ArrayList photos, int page, boolean fresh) {
		this.adapter.handler.post(new PhotoPageAppender(this, photos));
	}

}
