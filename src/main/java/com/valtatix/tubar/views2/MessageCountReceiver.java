/*
 * Passes a message count from a broadcast to the main activity, and also to its notify listener
 * when one is set.
 */
package com.valtatix.tubar.views2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageCountReceiver extends BroadcastReceiver {
    final MainActivity activity;


    MessageCountReceiver(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the msgCount extra counts as 0, so it still resets the displayed
        // count and notifies the listener.
        int count = intent.getIntExtra("msgCount", 0);
        activity.setCommentCount(count);
        if (activity.notifyListener != null) {
            activity.notifyListener.onSpeedChanged(count);
        }
    }
}
