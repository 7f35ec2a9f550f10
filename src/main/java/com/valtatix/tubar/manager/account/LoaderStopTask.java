/*
 * Cancels, interrupts and releases AdManager's current loader off the caller's thread, on behalf
 * of stopLoader.
 */
package com.valtatix.tubar.manager.account;

class LoaderStopTask implements Runnable {
	final AdManager owner;

	LoaderStopTask(AdManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.loadThread != null) {
			owner.loadThread.cancelled = true;
			owner.loadThread.interrupt();
			owner.loadThread.cancel(false);
			// With the field cleared, stopLoader returns 0 until a new loader is set.
			owner.loadThread = null;
		}
	}
}
