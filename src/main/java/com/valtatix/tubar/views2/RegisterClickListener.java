/*
 * Shows the loading state and starts registration through the account manager, reusing
 * LoginCallback with true where the login button passes false.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;

	class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;
	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}
        public void onClick(View v) {
            activity.showLoading();
            AppManager.getAccountManager(
                    activity.getApplicationContext()).register(activity,
                            new LoginCallback(activity, true));
        }

    }
