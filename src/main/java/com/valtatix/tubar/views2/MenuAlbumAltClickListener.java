/*
 * Switches the main content to AlbumView from the sliding menu, then closes the menu and updates
 * the menu header and counts. The fragment replacement is skipped when AlbumView is already
 * current, so repeat taps don't rebuild it; the tag, header icons and counts are updated either
 * way.
 */
package com.valtatix.tubar.views2;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class MenuAlbumAltClickListener implements View.OnClickListener
{
	final MenuFragment fragment;

	MenuAlbumAltClickListener(MenuFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		if(!((MainActivity)fragment.getActivity()).isCurrentFragment("AlbumView"))
		{
			FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.f_container, new AlbumView()).commit();
		}
		
		((MainActivity)fragment.getActivity()).getSlidingMenu().showContent(true);
		((MainActivity)fragment.getActivity()).setCurrentFragmentTag("AlbumView");
		
		// All three header icons are hidden for the album page.
		fragment.headerIconTwo.setVisibility(View.INVISIBLE);
		fragment.headerIconThree.setVisibility(View.INVISIBLE);
		fragment.headerIconOne.setVisibility(View.INVISIBLE);
		fragment.followCountView.setVisibility(View.INVISIBLE);
		// Clearing followCount before setCounts sends MainActivity the reset value along with the
		// unchanged message, reply and favorite counts.
		fragment.followCount = 0;
		((MainActivity)fragment.getActivity()).setCounts(fragment.messageCount, fragment.replyCount, fragment.followCount, fragment.favoriteCount);
		
		// The album and search entries set the current page to -1; only the ranking entry uses 0.
		TuBarApp.getInstance().setCurrentPage(-1);
	}
}
