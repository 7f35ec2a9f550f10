/*
 * Same as SendReadyMessageTask: sends LoadingActivity.loginState in arg1 through activity.handler,
 * reading the static field when run executes.
 */
package com.valtatix.tubar.views2;

import android.os.Message;

class SendReadyMessageTask2 implements Runnable {
	final LoadingActivity activity;
	SendReadyMessageTask2(LoadingActivity activity) {
		this.activity = activity;
	}
            @Override
			public void run() {
                Message msg = new Message();
                msg.arg1 = LoadingActivity.loginState;
                activity.handler.sendMessage(msg);
            }
        }
