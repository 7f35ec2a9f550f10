/*
 * Receives the pulled view as an argument. headerRefreshing also calls it, so a reload can be
 * started from code.
 */
package com.valtatix.tubar.common;

/**
 * Pull-down at the top of a PullToRefreshView (or headerRefreshing): the screen reloads its first
 * page, then calls onHeaderRefreshComplete.
 */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
