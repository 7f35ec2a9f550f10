/*
 * Shows the loading state and starts login through the account manager; the result goes to a
 * LoginCallback built with false, where the register button passes true.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
    public void onClick(View v) {
        activity.showLoading();
        AppManager.getAccountManager(
                activity.getApplicationContext()).login(activity,
                        new LoginCallback(activity, false));
    }

}
