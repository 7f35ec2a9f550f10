package com.valtatix.tubar.views2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.slidingMenu.MenuActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.ApkDownloadListener;
import com.valtatix.tubar.manager.callback.StateCallback;
import com.valtatix.tubar.manager.callback.SwipeCallback;
import com.valtatix.tubar.views.DownloadProgressDialog;
import com.valtatix.tubar.views.ExitConfirmDialog;
import com.valtatix.tubar.views.FileActionDialog;
import com.tendcloud.tenddata.TCAgent;

public class MainActivity extends MenuActivity {
	private StateCallback unreadListener;
	private SwipeCallback tabSwitcher;
	private ExitConfirmDialog exitDialog;

	DownloadProgressDialog progressDialog;
	FileActionDialog drawerDialog;
	ApkDownloadListener feedManager;
	
	BroadcastReceiver messageReceiver = new MessageCountReceiver(this);
	StateCallback notifyListener;

	private String currentFragmentTag = "";
	private int chatCount = 0;
	private int noticeCount = 0;
	private int likeCount = 0;
	private int followCount = 0;
	private int commentCount = 0;
	private int inboxCount = 0;

	Handler handler = new Handler();

	private void setupFragment() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("HAVE_NEW_MSG");
		registerReceiver(messageReceiver, filter);

		if (AppManager
				.getAccountManager(
						getApplicationContext())
				.isLoggedIn()) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.f_container, new WallView()).commit();
			currentFragmentTag = "WallView";
		} else {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.f_container, new SquareView())
					.commit();
			currentFragmentTag = "SquareView";
		}
		TuBarApp.getInstance().setCurrentPage(-1);
	}

	private void setupDialogs() {
		feedManager = new UpdateCallback(this);
		exitDialog = new ExitConfirmDialog(this,
				2131427330);
		drawerDialog = new FileActionDialog(this,
				2131427330);
		drawerDialog.setListener(new FileOpenCallback(this));
		progressDialog = new DownloadProgressDialog(this);
		AppManager
			.getSettingsStore(getApplicationContext()).checkUpdate(new ShareCallback(this));
	}

	final void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public void setCounts(int chat, int notice, int like, int follow) {
		this.chatCount = chat;
		this.noticeCount = notice;
		this.likeCount = like;
		this.followCount = follow;
		if (this.unreadListener != null) {
			this.unreadListener.onCountChanged(chat + notice + like + follow);
		}
	}

	public void setUnreadListener(StateCallback unreadListener) {
		this.unreadListener = unreadListener;
	}

	public void setTabSwitcher(SwipeCallback tabSwitcher) {
		this.tabSwitcher = tabSwitcher;
	}

	public void setCurrentFragmentTag(String tag) {
		this.currentFragmentTag = tag;
	}

	public void switchTab(int index) {
		switch (index) {
		case 0:
			tabSwitcher.onSwipeEnd();
			break;
		case 1:
			tabSwitcher.onSwipeStart();
			break;
		}
	}

	public void setNotifyListener(StateCallback notifyListener) {
		this.notifyListener = notifyListener;
	}

	public boolean isLoggedIn() {
		return getSlidingMenu().isMenuShowing();
	}

	public boolean isCurrentFragment(String tag) {
		return currentFragmentTag.equals(tag);
	}

	public int getTotalCount() {
		return chatCount + noticeCount + likeCount + followCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
		if (this.unreadListener != null) {
			this.unreadListener.onSpeedChanged(this.inboxCount + commentCount);
		}
	}
	
	public int getCommentCount() {
		return this.commentCount;
	}

	public void setInboxCount(int inboxCount) {
		this.inboxCount = inboxCount;
		if (this.notifyListener != null) {
			this.notifyListener.onCountChanged(inboxCount);
		}
	}

	@Override
	public void onBackPressed() {
		if (exitDialog != null && !exitDialog.isShowing())
			exitDialog.show();
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(2130903055);
		setupFragment();
		setupDialogs();
		
	}

	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
		drawerDialog = null;
		progressDialog = null;
	}

	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		setupFragment();
		setupDialogs();
	}

	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	protected void onSaveInstanceState(Bundle paramBundle) {
	}

	protected void onStop() {
		super.onStop();
	}

}
