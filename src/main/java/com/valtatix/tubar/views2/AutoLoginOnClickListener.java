/*
 * Handles a tap on the login screen that skips signing in. It stores true in the settings flag,
 * opens the main screen and closes the login activity.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.manager.AppManager;

class AutoLoginOnClickListener implements View.OnClickListener {
    final LoginActivity activity;

    AutoLoginOnClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        AppManager.getSettingsStore(activity.getApplicationContext()).setNotLoginGender(true);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing here takes the login activity off the back stack, so pressing back on the main
        // screen does not return to it.
        activity.finish();
    }
}
