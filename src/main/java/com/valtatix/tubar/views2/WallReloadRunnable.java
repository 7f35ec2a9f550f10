package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.AppManager;

class WallReloadRunnable implements Runnable {
		final TaskCompletionCallback owner;

		WallReloadRunnable(TaskCompletionCallback owner) {
			this.owner = owner;
		}

		/**
		 * The QQ zone flag is set before the buttons are redrawn so that they already show it.
		 */
		public final void run() {
			AppManager.getSettingsManager(owner.host.fragment.getActivity().
					getApplicationContext()).setTencentSpacePfe2(true);
			
			owner.host.fragment.updateShareButtons();
		}
}
