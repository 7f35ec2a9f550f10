/*
 * Carries search results from the searcher back to BarSearchActivity, wrapping each result code or
 * list in a runnable posted to the activity's handler.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.ResultCallback;

import java.util.ArrayList;

class SearchResultCallback implements ResultCallback { 

	final BarSearchActivity activity;
	
	/**
	 * Passed to onRefreshComplete when results arrive; BarSearchRefreshListener creates this
	 * callback with true.
	 */
	boolean refresh = false;
	
	public SearchResultCallback(BarSearchActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onResultCode(int code) {
		this.activity.handler.post(new SearchErrorRunnable(this, code));
	}

	@Override
	public void onResultList(ArrayList items) {
		this.activity.handler.post(new SearchResultRunnable(this, items));
	}	
}
