/*
 * Runs the splash screen. It goes fullscreen, sets up push messaging and the user's login state,
 * starts a background initializer, and after one second posts either a cover-ad runnable or a home
 * runnable to its handler. It then marks the app as started and starts the app's services.
 */
package com.valtatix.tubar.view.main;

import android.os.Bundle;
import android.os.Handler;

import com.igexin.slavesdk.MessageManager;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.service.AccountManager;
import com.valtatix.tubar.manager.service.SessionManager;
import com.valtatix.tubar.manager.service.SettingsStore;
import com.valtatix.tubar.model.CoverAd;
import com.valtatix.tubar.model.SharePlatform;
import com.valtatix.tubar.model.UserInfo;

public class LoadingActivity extends BaseActivity {

	public Handler handler = new LoadingHandler(this);

	private void initApp() {
		MessageManager.getInstance().initialize(getApplicationContext());
		accountStore = AppManager.getAccountManager(getApplicationContext());
		// loginState is 2 without a login and 1 with one. A logged-in user whose platform is QQ
		// Weibo or Sina Weibo also has that session restored through SessionManager; other
		// platforms get nothing extra.
		if (!accountStore.isLoggedIn()) {
			loginState = 2;
		} else {
			loginState = 1;
			final UserInfo localUser = accountStore.getCurrentUser();
			if (localUser != null) {
				if (localUser.platform == SharePlatform.QQ_WEIBO) {
					SessionManager.getInstance().loginQq(getApplicationContext());
				} else if (localUser.platform == SharePlatform.SINA_WEIBO) {
					SessionManager.getInstance().loginSina(getApplicationContext());
				}
			}
		}

		// InitRunnable runs on its own thread while the one-second delay below runs on the
		// handler, so nothing orders the two.
		new Thread(new InitRunnable(this)).start();
		// A stored cover ad selects CoverAdRunnable, otherwise HomeRunnable is chosen; either one
		// fires 1000 ms later.
		CoverAd localCoverAd = SettingsStore.getInstance().getCoverAd(getApplicationContext());
		if (localCoverAd != null)
			this.handler.postDelayed(new CoverAdRunnable(this, localCoverAd), 1000L);
		else
			this.handler.postDelayed(new HomeRunnable(this), 1000L);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(1024, 1024);
		setContentView(R.layout.activity_loading);
		initApp();
		TuBarApp.getInstance().setStarted(true);
		TuBarApp.getInstance().startServices();
	}

	private AccountManager accountStore;
	/**
	 * Static, so it holds the result of the latest initApp for the whole process; it starts at 1.
	 */
	static int loginState = 1;
}
