/*
 * Starting a swipe calls the menu fragment's showSquareView; the end of a swipe does nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.SwipeCallback;

class MenuRefreshCallback implements SwipeCallback
{
	final MenuFragment fragment;

	MenuRefreshCallback(MenuFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onSwipeStart()
	{
		fragment.showSquareView();
	}

	@Override
	public void onSwipeEnd()
	{
	}
}
