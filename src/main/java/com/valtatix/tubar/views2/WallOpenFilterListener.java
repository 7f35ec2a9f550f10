/*
 * On click, opens the sliding menu's secondary side with animation; the wall's activity must be a
 * MainActivity or the cast throws.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class WallOpenFilterListener implements View.OnClickListener{
	final WallView wall;

	WallOpenFilterListener(WallView wall) {
		this.wall = wall;
	}

	public final void onClick(View view) {
		((MainActivity)this.wall.getActivity()).getSlidingMenu().showSecondaryMenu(true);
	}
}
