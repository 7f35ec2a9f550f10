/*
 * Receives the pulled view, so one listener can serve several refresh views.
 */
package com.valtatix.tubar.common;

/**
 * Pull-up at the end of a PullToRefreshView: the screen loads the next page, then calls
 * onFooterRefreshComplete.
 */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
