/*
 * Opens the search screen from the menu and sets the current page to -1; the sliding menu and
 * header are left unchanged.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;

class MenuSearchClickListener implements View.OnClickListener
{
	final MenuFragment fragment;

	MenuSearchClickListener(MenuFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		SearchView.start(fragment.getActivity());
		
		TuBarApp.getInstance().setCurrentPage(-1);
	}
}
