/*
 * Touch handler for the enlarge screen's hold-to-talk button. A press from a logged-in user starts
 * a recording with 60000 as its limit argument and shows the loading panel. A logged-out press
 * opens the login dialog instead. Lifting or cancelling hides the panel, and 650 ms later the
 * recording is stopped and its result is handed to the activity.
 */
package com.valtatix.tubar.views;

import android.view.MotionEvent;
import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.VoiceManager;

class EnlargeTouchListener implements View.OnTouchListener {
    final EnlargeActivity activity;

    EnlargeTouchListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every case returns false except a logged-out press. That press is consumed with true
        // after the login dialog opens.
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!AppManager.getLoginManager(this.activity.getApplicationContext()).isLoggedIn()) {
                    LoginDialog.start(this.activity, false);
                    result = true;
                }
                else {
                    VoiceManager.getInstance().startRecording(this.activity.getApplicationContext(), 60000, new EnlargeRecordCallback(this));
                    this.activity.actionButton.setText(this.activity.getResources().getString(2131361860));
                    this.activity.loadingLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Up and cancel use the same 650 ms delay before the result is fetched. They differ
            // only in which runnable class is posted.
            case MotionEvent.ACTION_UP: {
                this.activity.hideLoadingPanel();
                this.activity.handler.postDelayed(new DelayedRecordFetchRunnable(this), 650L);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                this.activity.hideLoadingPanel();
                this.activity.handler.postDelayed(new DelayedRecordFetchAltRunnable(this), 650L);
                break;
            }
        }
        return result;
    }
}
