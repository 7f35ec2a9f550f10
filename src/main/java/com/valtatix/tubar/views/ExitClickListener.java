/*
 * Handles the exit button: it dismisses the dialog, marks the app as not loaded, requests a cache
 * clear when the dialog's switch is on, and then kills the app's own process.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;

class ExitClickListener implements View.OnClickListener {

	ExitClickListener(ExitConfirmDialog exitconfirmdialog) {
		dialog = exitconfirmdialog;
	}

	@Override
	public void onClick(View v) {

		this.dialog.dismiss();
		TuBarApp.getInstance().setLoaded(false);

		// toggled is flipped by ToggleClickListener, so the clear is requested only when the user
		// turned the switch on; killProcess runs as soon as clearCache returns.
		if (this.dialog.toggled) {
			AppManager.getSettingsStore(this.dialog.activity.getApplicationContext()).clearCache(new ExitCallback(this));
		}

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	final ExitConfirmDialog dialog;
}
