/*
 * A header pull reloads the logged-in user's home data, and MyViewDetailLoadCallback applies the
 * result to MyView.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnHeaderRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class MyViewPullDownListener implements OnHeaderRefreshListener
{
	final MyView view;

	MyViewPullDownListener(MyView view) 
	{
		this.view = view;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView tab)
	{
		view.accountManager.loadUserHome(view.accountManager.getUserId(), new MyViewDetailLoadCallback(view));
	}
}
