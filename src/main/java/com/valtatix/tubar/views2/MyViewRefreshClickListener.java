/*
 * Switches MyView to its third pane and restyles the tabs; with an account present it also clears
 * the selection and the third list, then requests 18 posts for that pane.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.AppConfig;

class MyViewRefreshClickListener implements View.OnClickListener
{
	final MyView view;

	MyViewRefreshClickListener(MyView view) 
	{
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		view.pullRefreshFirst.setVisibility(View.GONE);
		view.pullRefreshSecond.setVisibility(View.GONE);
		view.pullRefreshThird.setVisibility(View.VISIBLE);
		
		view.updateTabStyles();

		// clear current
		if(view.currentAccount != null)
		{
			view.selectedAccount = null;
			
			// Pushing the emptied list to the adapter removes stale rows before new posts arrive.
			view.thirdItems.clear();
			view.thirdAdapter.setItems(view.thirdItems);

			// cellSize and AppConfig.listType are passed through; the callback receives false.
			view.accountManager.loadPosts(view.cellSize, AppConfig.listType, null, null, 18, new MyViewPageLoadCallback(view, false));
		}
	}
}
