/*
 * Runnable posted when playback reports an error; it shows a fixed application toast whose message
 * and icon come from the two constants.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class ShowToastRunnable2 implements Runnable {

	final TaskStatusCallback callback;

	ShowToastRunnable2(TaskStatusCallback arg1) {

		this.callback = arg1;
	}

	@Override
	public void run() {
		TuBarApp.getInstance().showResourceToast(
				2131361882, 2130837959);
	}

}
