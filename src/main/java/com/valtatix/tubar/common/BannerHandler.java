/*
 * Advances a BannerView's pager by one page, with animation, each time a message arrives.
 */
package com.valtatix.tubar.common;

import android.os.Handler;
import android.os.Message;

/**
 * Turns each auto-scroll tick into a move to the next banner page on the UI thread.
 */
class BannerHandler extends Handler {
	final BannerView owner;

	BannerHandler(BannerView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Without an adapter there are no pages, so the tick is dropped.
		if (owner.viewPager.getAdapter() != null) {
			// Counts from the pager's current item, so a page the user swiped to is where the move
			// starts.
			owner.position = owner.viewPager.getCurrentItem() + 1;
			owner.viewPager.setCurrentItem(owner.position, true);
		}
	}
}
