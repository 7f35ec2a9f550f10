/*
 * Behaves the same as MenuAlbumAltClickListener: shows AlbumView, creating it only if it isn't
 * already current, closes the sliding menu, hides every header icon and resets the follow count.
 */
package com.valtatix.tubar.views2;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class MenuAlbumClickListener implements View.OnClickListener
{
	final MenuFragment fragment;

	MenuAlbumClickListener(MenuFragment fragment) 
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
		
		fragment.headerIconTwo.setVisibility(View.INVISIBLE);
		fragment.headerIconThree.setVisibility(View.INVISIBLE);
		fragment.headerIconOne.setVisibility(View.INVISIBLE);
		// Reset before setCounts so MainActivity receives zero for follows and the other three
		// counts unchanged.
		fragment.followCount = 0;
		fragment.followCountView.setVisibility(View.INVISIBLE);
		((MainActivity)fragment.getActivity()).setCounts(fragment.messageCount, fragment.replyCount, fragment.followCount, fragment.favoriteCount);
		
		// Same page value as the other album entry.
		TuBarApp.getInstance().setCurrentPage(-1);
	}
}
