/*
 * Handles the back button. It hides the soft keyboard if a view has focus, saves the loaded
 * photos, cancels voice playback and finishes the activity. First it starts MainActivity when
 * returnToMain is set and the application's forceRefresh flag is off.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.views2.MainActivity;

class BackClickListener implements View.OnClickListener {
    final EnlargeActivity activity;

    BackClickListener(EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The focus check comes first because hiding the keyboard needs the focused view's window
        // token.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    0);
        }
        activity.saveLoadedPhotos();
        VoiceManager.getInstance().cancel();
        if (activity.returnToMain && !((TuBarApp)activity.getApplication()).forceRefresh) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
