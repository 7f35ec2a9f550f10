/*
 * Switches the main content to RankingView from the sliding menu, creating it only if it isn't
 * already current, then closes the menu, updates the header, clears the message count and records
 * the tap with EventReporter. Unlike the album and wall entries, it shows the first header icon
 * and sets the current page to 0.
 */
package com.valtatix.tubar.views2;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.EventReporter;

class MenuRankingClickListener implements View.OnClickListener
{
	final MenuFragment fragment;

	MenuRankingClickListener(MenuFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		if(!((MainActivity)fragment.getActivity()).isCurrentFragment("RankingView"))
		{
			FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.f_container, new RankingView()).commit();
		}
		
		((MainActivity)fragment.getActivity()).getSlidingMenu().showContent(true);
		((MainActivity)fragment.getActivity()).setCurrentFragmentTag("RankingView");
		
		fragment.headerIconTwo.setVisibility(View.INVISIBLE);
		fragment.headerIconThree.setVisibility(View.INVISIBLE);
		// The only menu entry here that shows headerIconOne.
		fragment.headerIconOne.setVisibility(View.VISIBLE);
		fragment.messageCountView.setVisibility(View.INVISIBLE);
		// Reset before setCounts so MainActivity receives zero messages with the other counts
		// unchanged.
		fragment.messageCount = 0;
		
		((MainActivity)fragment.getActivity()).setCounts(fragment.messageCount, fragment.replyCount, fragment.followCount, fragment.favoriteCount);
		
		EventReporter.getInstance().reportTopsBtn(fragment.getActivity());
		
		// 0 here, where the album, search and wall entries use -1.
		TuBarApp.getInstance().setCurrentPage(0);
	}
}
