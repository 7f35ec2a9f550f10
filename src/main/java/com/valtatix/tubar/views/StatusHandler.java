/*
 * Switches the fragment's voice controls according to the message code. Code 0 shows the stop
 * button, code 4 shows only the loading bar, and codes 1, 2, 3, 5 and 6 show the play button. Any
 * other code changes nothing.
 */
package com.valtatix.tubar.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StatusHandler extends Handler {
    final EnlargeFragment fragment;

    StatusHandler(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Every listed case sets all three views, so the result never depends on what an
            // earlier message left behind.
            case 0:
                this.fragment.playVoiceButton.setVisibility(View.GONE);
                this.fragment.stopVoiceButton.setVisibility(View.VISIBLE);
                this.fragment.loadingBar.setVisibility(View.GONE);
                break;
            // Codes 1, 2, 3, 5 and 6 all give the same idle layout: play shown, stop and loading
            // hidden.
            case 1:
                this.fragment.playVoiceButton.setVisibility(View.VISIBLE);
                this.fragment.stopVoiceButton.setVisibility(View.GONE);
                this.fragment.loadingBar.setVisibility(View.GONE);
                break;
            case 2:
                this.fragment.playVoiceButton.setVisibility(View.VISIBLE);
                this.fragment.stopVoiceButton.setVisibility(View.GONE);
                this.fragment.loadingBar.setVisibility(View.GONE);
                break;
            case 3:
                this.fragment.playVoiceButton.setVisibility(View.VISIBLE);
                this.fragment.stopVoiceButton.setVisibility(View.GONE);
                this.fragment.loadingBar.setVisibility(View.GONE);
                break;
            // Code 4 hides both buttons, so voice can be neither started nor stopped while the
            // loading bar is showing.
            case 4:
                this.fragment.playVoiceButton.setVisibility(View.GONE);
                this.fragment.stopVoiceButton.setVisibility(View.GONE);
                this.fragment.loadingBar.setVisibility(View.VISIBLE);
                break;
            case 5:
                this.fragment.playVoiceButton.setVisibility(View.VISIBLE);
                this.fragment.stopVoiceButton.setVisibility(View.GONE);
                this.fragment.loadingBar.setVisibility(View.GONE);
                break;
            case 6:
                this.fragment.playVoiceButton.setVisibility(View.VISIBLE);
                this.fragment.stopVoiceButton.setVisibility(View.GONE);
                this.fragment.loadingBar.setVisibility(View.GONE);
                break;
            // Unknown codes leave the play button, stop button and loading bar as they were.
            default:
                break;
        }
    }
}
