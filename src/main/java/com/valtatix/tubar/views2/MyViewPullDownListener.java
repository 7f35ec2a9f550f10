package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnLoadMoreListener;
import com.valtatix.tubar.common.PullToRefreshView;

class MyViewPullDownListener implements OnLoadMoreListener
{
	final MyView view;

	MyViewPullDownListener(MyView view) 
	{
		this.view = view;
	}

	@Override
	public void onLoadMore(PullToRefreshView tab)
	{
		// Reloads the details of the account manager's current user id.
		view.accountManager.loadUserHome(view.accountManager.getUserId(), new MyViewDetailLoadCallback(view));
	}
}
