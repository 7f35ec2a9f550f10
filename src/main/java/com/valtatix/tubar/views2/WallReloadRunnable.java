package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.AppManager;

class WallReloadRunnable implements Runnable {
		final TaskCompletionCallback owner;

		WallReloadRunnable(TaskCompletionCallback owner) {
			this.owner = owner;
		}

		/**
		 * The refresh flag is set before reload so that reload already sees it.
		 */
		public final void run() {
			AppManager.getSettingsManager(owner.host.fragment.getActivity().
					getApplicationContext()).setNeedRefresh(true);
			
			owner.host.fragment.reload();
		}
}
