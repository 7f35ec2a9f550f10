/*
 * A footer pull loads 10 more albums for the current account in selectedBar, and
 * MyViewCommentPageCallback receives true as its second argument.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class MyViewLoadMoreListener implements OnFooterRefreshListener
{
	final MyView view;

	MyViewLoadMoreListener(MyView view) 
	{
		this.view = view;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView footer)
	{
		if(view.currentAccount != null)
		{
			// load comment
			view.accountManager.loadAlbums(view.currentAccount.uid, null, view.selectedBar, 10, new MyViewCommentPageCallback(view, true));
		}
		else
		{
			// With no account nothing is loaded, so the footer is completed at once to end its
			// refresh state.
			view.pullRefreshSecond.onFooterRefreshComplete();
		}
	}
}
