/*
 * Opens the user's wall from the sliding menu, or the login dialog for a guest. For a logged-in
 * user it replaces the content with WallView unless that is already current, closes the menu,
 * shows only the third header icon, and clears the favorite count both in MainActivity and through
 * TuBarApp's active count.
 */
package com.valtatix.tubar.views2;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.views.LoginDialog;

class MenuWallClickListener implements View.OnClickListener
{
	final MenuFragment fragment;

	MenuWallClickListener(MenuFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// A guest only gets the login dialog: no fragment, header or count changes happen.
		if(!AppManager.getAccountManager(fragment.getActivity().getApplicationContext()).isLoggedIn())
		{
			// go to login page
			LoginDialog.start(fragment.getActivity(), false);
		}
		else
		{
			// go to my wall
			if(!((MainActivity)fragment.getActivity()).isCurrentFragment("WallView"))
			{
				FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.f_container, new WallView()).commit();
			}
			
			((MainActivity)fragment.getActivity()).getSlidingMenu().showContent(true);
			((MainActivity)fragment.getActivity()).setCurrentFragmentTag("WallView");
			
			fragment.headerIconTwo.setVisibility(View.INVISIBLE);
			fragment.headerIconThree.setVisibility(View.VISIBLE);
			fragment.headerIconOne.setVisibility(View.INVISIBLE);
			
			// Cleared before setCounts so MainActivity receives zero favorites and the other
			// counts unchanged.
			fragment.favoriteCount = 0;
			((MainActivity)fragment.getActivity()).setCounts(fragment.messageCount, fragment.replyCount, fragment.followCount, fragment.favoriteCount);

			fragment.favoriteCountView.setVisibility(View.INVISIBLE);
			// Resets the app-wide active count as well as the menu's own favorite count.
			TuBarApp.getInstance().resetActiveCount();
			
			TuBarApp.getInstance().setCurrentPage(-1);
		}
	}
}
