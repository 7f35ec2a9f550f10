/*
 * Routes LoadingActivity by the state in msg.arg1. For 1 it opens InterestActivity when
 * isInterestShow is false, and MainActivity otherwise. For 2 it opens LoginActivity.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valtatix.tubar.manager.AppManager;

class LoadingHandler extends Handler {
	final LoadingActivity activity;
	LoadingHandler(LoadingActivity activity) {
		super();
		this.activity = activity;
	}
    @Override
	public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1: // 已登录
                if (!AppManager.getSettingsManager(
                        activity.getApplicationContext()).isInterestShow()) {
                    InterestActivity.start(activity, true);
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                }
                // Each handled state finishes LoadingActivity, so back does not return to it; any
                // other arg1 leaves it open.
                activity.finish();
                break;
            case 2: // 需要登录
                LoginActivity.start(activity);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
