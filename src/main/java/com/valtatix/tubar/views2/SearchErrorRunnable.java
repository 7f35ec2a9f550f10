/*
 * Handles a failed search: hides the loading dialog if it is showing, ends the footer refresh,
 * shows either the placeholder image or the list, then passes the error code to the activity's
 * showMessage.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class SearchErrorRunnable implements Runnable {

	final SearchResultCallback owner;
	
	private final int errorCode;
	
	SearchErrorRunnable(SearchResultCallback owner, int errorCode) {
		this.owner = owner;
		this.errorCode = errorCode;
	}
	
	public void run() {
		if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing())
			owner.activity.loadingDialog.dismiss();
		owner.activity.refreshView.onFooterRefreshComplete();
		// Pages loaded earlier stay visible after a failed load; only when there are no items at
		// all does the placeholder replace the list.
		if (owner.activity.items.size() < 1) {
			owner.activity.placeholderImage.setVisibility(View.VISIBLE);
			owner.activity.refreshView.setVisibility(View.GONE);
		} else {
			owner.activity.placeholderImage.setVisibility(View.GONE);
			owner.activity.refreshView.setVisibility(View.VISIBLE);
		}
		this.owner.activity.showMessage(errorCode);
	}	
}
