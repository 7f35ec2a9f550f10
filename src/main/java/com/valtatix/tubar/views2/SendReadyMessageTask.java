/*
 * Sends LoadingActivity.loginState in arg1 through activity.handler; the static value is read when
 * run executes, not when the task is built.
 */
package com.valtatix.tubar.views2;

import android.os.Message;

class SendReadyMessageTask implements Runnable {
	final LoadingActivity activity;
	SendReadyMessageTask(LoadingActivity activity) {
		this.activity = activity;
	}
        @Override
		public void run() {
            Message msg = new Message();
            msg.arg1 = LoadingActivity.loginState;
            activity.handler.sendMessage(msg);
        }
    }
