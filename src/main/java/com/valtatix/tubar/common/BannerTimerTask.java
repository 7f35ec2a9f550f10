/*
 * Each run of the Timer sends message 0 to BannerView.handler, which does the page move on its own
 * thread.
 */
package com.valtatix.tubar.common;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, so it only hands the tick to the banner's handler.
 */
class BannerTimerTask extends TimerTask {
	final BannerView owner;

	BannerTimerTask(BannerView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(0);
	}
}
