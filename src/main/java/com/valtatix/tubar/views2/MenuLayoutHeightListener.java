/*
 * Keeps the menu's top image at 40% of its width on each layout pass; a width of 1080 gives a
 * height of 432.
 */
package com.valtatix.tubar.views2;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class MenuLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final MenuFragment fragment;

	MenuLayoutHeightListener(MenuFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout()
	{
		// Params are set only on a mismatch, because setLayoutParams causes another layout and
		// this callback again; once the height matches, the cycle stops.
		if ((int) (fragment.topImage.getWidth() * 0.4f) != fragment.topImage.getHeight())
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.topImage.getLayoutParams();
			params.height = (int) (fragment.topImage.getWidth() * 0.4f);
			fragment.topImage.setLayoutParams(params);
		}
	}
}
