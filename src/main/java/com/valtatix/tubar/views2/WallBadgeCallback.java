/*
 * Drives the wall's badge views from state callbacks. A positive count in onStateChanged shows
 * countView with the number, and a positive value in onSpeedChanged shows badgeIcon. Zero or a
 * negative value hides them, and onCountChanged does nothing.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.callback.StateCallback;

class WallBadgeCallback implements StateCallback {
	final WallView wall;

	WallBadgeCallback(WallView wall) {
		this.wall = wall;
	}

	public final void onStateChanged(int count) {
		if(this.wall.countView != null && count > 0) {
			// Visibility 0 is View.VISIBLE.
			this.wall.countView.setVisibility(0);
			this.wall.countView.setText("" + count);
		} else {
			this.wall.countView.setVisibility(View.INVISIBLE);
		}
	}

	public final void onCountChanged(int count) {
	}

	public final void onSpeedChanged(int count) {
		if(this.wall.badgeIcon != null && count > 0) {
			this.wall.badgeIcon.setVisibility(0);
		} else {
			this.wall.badgeIcon.setVisibility(View.INVISIBLE);
		}
	}
}
