/*
 * Background countdown for CircleFlowIndicator. doInBackground polls every 10 ms until
 * fadeDuration has passed since startTime. onPostExecute then runs on the UI thread, builds an
 * alpha fade from the owner's duration and listener, and starts it. resetTimer pushes the deadline
 * back while the loop runs, and running becomes false once the fade has started.
 */
package com.valtatix.tubar.common;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.animation.AlphaAnimation;

/**
 * Waits until fadeDuration has passed since the last scroll, then fades the indicator out.
 */
class FlowIndicatorTask extends AsyncTask<Void, Void, Void> {
	final CircleFlowIndicator owner;
	boolean running = true;
	/**
	 * Volatile because resetTimer writes it from another thread than the one running the polling
	 * loop.
	 */
	private volatile long startTime = SystemClock.uptimeMillis();

	FlowIndicatorTask(CircleFlowIndicator owner) {
		this.owner = owner;
	}

	void resetTimer() {
		startTime = SystemClock.uptimeMillis();
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (SystemClock.uptimeMillis() - startTime < owner.fadeDuration) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early.
				break;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		owner.animation = new AlphaAnimation(1f, 0f);
		owner.animation.setDuration(owner.fadeDuration);
		owner.animation.setAnimationListener(owner.listener);
		owner.startAnimation(owner.animation);
		running = false;
	}
}
