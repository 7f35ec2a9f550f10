/*
 * On click, opens the sliding menu's primary side with animation; the wall's activity must be a
 * MainActivity or the cast throws.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class WallOpenMenuListener implements View.OnClickListener {
	final WallView wall;

    WallOpenMenuListener(WallView wall) {
    	this.wall = wall;
    }

    public final void onClick(View view) {
        ((MainActivity)this.wall.getActivity()).getSlidingMenu().showMenu(true);
    }
}
