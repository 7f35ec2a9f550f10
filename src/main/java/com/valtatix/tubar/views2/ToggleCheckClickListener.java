/*
 * Flips the login activity's passwordHidden flag on each tap and has the activity redraw its
 * toggle icon. LoginSuccessTask reads this same flag.
 */
package com.valtatix.tubar.views2;

import android.util.Log;
import android.view.View;

class ToggleCheckClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ToggleCheckClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.passwordHidden = !activity.passwordHidden;
        Log.e("ad", "rlCheck");
        activity.updateToggleIcon();
    }
}
