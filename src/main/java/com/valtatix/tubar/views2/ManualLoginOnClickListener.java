/*
 * Follows the same flow as the skip-login handler but stores false in the settings flag. It then
 * opens the main screen and closes the login activity.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.manager.AppManager;

class ManualLoginOnClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ManualLoginOnClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        AppManager.getSettingsStore(activity.getApplicationContext()).setNotLoginGender(false);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing after starting the main screen means back navigation from there does not
        // reopen the login screen.
        activity.finish();
    }
}
