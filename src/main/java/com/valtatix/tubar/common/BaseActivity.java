/*
 * Base activity that listens for the exit-app broadcast for its whole life and reports pause and
 * resume to TCAgent and a_2.
 */
package com.valtatix.tubar.common;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valtatix.tubar.TuBarApp;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.a.a_2;

/**
 * 基类
 *
 */
public class BaseActivity extends FragmentActivity {
	public static final String EXIT_APP_ACTION = "ExitApp";

	public BaseActivity() {
		super();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(EXIT_APP_ACTION);

	
		// Paired with the unregister in onDestroy; without either one, the receiver leaks or
		// unregistering throws.
		registerReceiver(broadcastReceiver, intentFilter);
	}

	/** 广播接收器 */
	BroadcastReceiver broadcastReceiver = new ExitAppReceiver(this);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		((TuBarApp) getApplication()).forceRefresh = false;

		
		unregisterReceiver(broadcastReceiver);
	}


	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		a_2.a(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		a_2.b(this);

	}

}
