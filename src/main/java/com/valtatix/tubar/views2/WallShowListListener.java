/*
 * Switches the wall from its empty-state frames back to the list. It hides both side frames, shows
 * the refresh view, and reloads from the first page.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class WallShowListListener implements View.OnClickListener {
	final WallView wall;

    WallShowListListener(WallView wall) {
    	this.wall = wall;
    }

    public final void onClick(View view) {
        wall.rightFrame.setVisibility(View.GONE);
        wall.leftFrame.setVisibility(View.GONE);	        
    	wall.refreshView.setVisibility(View.VISIBLE);
    	wall.loadFirstPage();
    }
}
