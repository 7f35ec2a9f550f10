/*
 * Adds the app's home-screen shortcut through DeviceHelper, skipping the add whenever
 * hasHomeShortcut reports one already exists.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.util.DeviceHelper;

class EnsureSetupTask implements Runnable {
	final LoadingActivity activity;
	EnsureSetupTask(LoadingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
        if (!DeviceHelper.hasHomeShortcut(activity.getApplicationContext())) {
            DeviceHelper.addHomeShortcut(activity.getApplicationContext());
        }
    }
}
