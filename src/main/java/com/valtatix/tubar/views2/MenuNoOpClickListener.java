/*
 * Click listener that does nothing, so a view it is attached to accepts taps without any effect.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class MenuNoOpClickListener implements View.OnClickListener
{
	final MenuFragment fragment;

	MenuNoOpClickListener(MenuFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// do nothing
	}
}
