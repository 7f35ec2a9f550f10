/*
 * Click listener that delegates entirely to the owner's toggle and holds no state of its own.
 */
package com.valtatix.tubar.common;

import android.view.View;

/**
 * A tap flips the switch.
 */
class CheckableClickListener implements View.OnClickListener {
	final CheckableFrameLayout owner;

	CheckableClickListener(CheckableFrameLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggle();
	}
}
