/*
 * Starts GetPhotoActivity from MyView with an empty string argument.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class MyViewGetPhotoListener implements View.OnClickListener
{
	final MyView view;

	MyViewGetPhotoListener(MyView view) 
	{
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		GetPhotoActivity.start(view, "");
	}
}
