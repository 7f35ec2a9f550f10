/*
 * Posted after each scroll and removed if another scroll comes first. If it survives the delay, it
 * calls settled on the strip.
 */
package com.valtatix.tubar.common;

/**
 * Runs once the strip has not scrolled for a moment.
 */
class HorizontalListSettleRunnable implements Runnable {
	final HorizontalListView owner;

	HorizontalListSettleRunnable(HorizontalListView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.settled();
	}
}
