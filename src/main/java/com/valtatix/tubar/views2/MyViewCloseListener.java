/*
 * Finishes the MyView screen when the close control is tapped.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class MyViewCloseListener implements View.OnClickListener
{
	final MyView view;

	MyViewCloseListener(MyView view) 
	{
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		view.finish();
	}
}
