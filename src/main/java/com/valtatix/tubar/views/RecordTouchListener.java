/*
 * Touch handler for the edit screen's hold-to-talk button. A press starts a recording with 90000
 * as its limit argument, changes the button text and shows the record layout. Lifting or
 * cancelling calls resetRecording.
 */
package com.valtatix.tubar.views;

import android.view.MotionEvent;
import android.view.View;

import com.valtatix.tubar.manager.account.VoiceManager;

class RecordTouchListener implements View.OnTouchListener {
    final EditPictureActivity activity;

    RecordTouchListener(final EditPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Move events, and any action not listed, do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                VoiceManager.getInstance().startRecording(this.activity.getApplicationContext(), 90000, new RecordCallback(this));

                this.activity.holdToTalkButton.setText(this.activity.getResources().getString(2131361860));
                this.activity.recordLayout.setVisibility(View.VISIBLE);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.activity.resetRecording();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                break;
            }
        }
        // False is returned for every event, so the view's own touch handling still runs.
        return false;
    }
}
