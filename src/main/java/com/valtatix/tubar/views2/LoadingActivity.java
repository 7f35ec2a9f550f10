package com.valtatix.tubar.views2;

import android.os.Bundle;
import android.os.Handler;

import com.igexin.slavesdk.MessageManager;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.UserProfile;

public class LoadingActivity extends BaseActivity {
	static int loginState = 1;
	private AccountManager accountStore;
	public Handler handler = new LoadingHandler(this);

	private void navigateNext(boolean paramBoolean) {
		if (paramBoolean) {
			Handler localHandler = this.handler;
			SendReadyMessageTask localNavigationRunnable = new SendReadyMessageTask(
					this);
			localHandler.postDelayed(localNavigationRunnable, 1000L);
			return;
		}
		this.handler.post(new SendReadyMessageTask2(this));
	}

	private void initServices() {
		MessageManager.getInstance().initialize(getApplicationContext());
		this.accountStore = AppManager
				.getAccountManager(getApplicationContext());
		if (!accountStore.isLoggedIn()) {
		    loginState = 2;
		} else {
			loginState = 1;
			UserProfile profile = this.accountStore.getCurrentUser();
			if (profile != null) {
				if (profile.platform == Platform.QQ_WEIBO) {
					EventReporter.getInstance()
							.reportQqLogin(getApplicationContext());
				} else if (profile.platform == Platform.SINA_WEIBO) {
					EventReporter.getInstance().reportSinaLogin(
							getApplicationContext());
				}
			}
		}
		navigateNext(true);
		Thread localThread = new Thread(new EnsureSetupTask(this));
		localThread.start();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		getWindow().setFlags(1024, 1024);
		setContentView(2130903053);
		initServices();
		TuBarApp.getInstance().setLoaded(true);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}
}
