/*
 * Starts CreateAlbumActivity from MyView, passing false as its second argument.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class MyViewCreateAlbumListener implements View.OnClickListener
{
	final MyView view;

	MyViewCreateAlbumListener(MyView view) 
	{
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		CreateAlbumActivity.launch(view, false);
	}
}
