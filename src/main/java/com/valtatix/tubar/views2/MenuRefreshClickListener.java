/*
 * Tapping calls the fragment's showSquareView, the same call a swipe start makes.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class MenuRefreshClickListener implements View.OnClickListener
{
	final MenuFragment fragment;

	MenuRefreshClickListener(MenuFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.showSquareView();
	}
}
