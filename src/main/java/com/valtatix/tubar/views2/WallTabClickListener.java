/*
 * On click, switches the host MainActivity to tab 1; any other host activity makes the cast throw.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class WallTabClickListener implements View.OnClickListener {
    final WallView wall;

    WallTabClickListener(WallView wall) {
    	this.wall = wall;
    }

    public final void onClick(View view) {
        ((MainActivity)wall.getActivity()).switchTab(1);
    }
}
