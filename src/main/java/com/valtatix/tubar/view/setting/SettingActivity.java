/*
 * Settings screen that copies push, sound and vibrate flags from the SettingsManager onto three
 * checkable views. It shows the logout entry only for a logged-in account, and unless ads are
 * disabled it puts a freshly loaded AdView into the ad container. onCreate runs managers, then
 * views and dialogs, then the settings pass, then listeners, since each step reads fields set by
 * the one before. The logout confirm dialog and the loading dialog are created once per activity
 * in findViews and kept in fields. onDestroy acts on the ad view only when one was created.
 */
package com.valtatix.tubar.view.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.CheckableFrameLayout;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.core.AccountManager;
import com.valtatix.tubar.manager.core.SettingsManager;
import com.valtatix.tubar.view.dialog.ConfirmDialog;
import com.valtatix.tubar.view.dialog.LoadingDialog2;

public class SettingActivity extends BaseActivity{
	private LinearLayout profileLayout;
	private LinearLayout accountLayout;
	private ImageView avatarView;
	private TextView logoutText;
	CheckableFrameLayout pushCheckBox;
	CheckableFrameLayout soundCheckBox;
	CheckableFrameLayout vibrateCheckBox;
	private TextView clearCacheText;
	private TextView aboutText;
	private TextView feedbackText;
	private TextView versionText;
	/**
	 * Both managers come from AppManager with the application context in initManagers, which must
	 * run before updateSettings reads them.
	 */
	AccountManager accountManager;
	SettingsManager userSettings;
	LoadingDialog2 loadingDialog;
	ConfirmDialog confirmDialog;
	/**
	 * Created in initManagers on the thread running onCreate, so runnables posted to it run on
	 * that thread.
	 */
	private Handler handler;
	private LinearLayout adContainer;
	/**
	 * Stays null when ads are disabled, which onDestroy checks.
	 */
	private AdView adView;
	
	
	private void initManagers(){
		this.handler = new Handler();
		this.accountManager = AppManager.getAccountManager(getApplicationContext());
		this.userSettings = AppManager.getSettingsManager(getApplicationContext());
	}
	
	
	private void findViews() {
		profileLayout = (LinearLayout) findViewById(R.id.linearlayout_profile);
		avatarView = (ImageView) findViewById(R.id.imageview_avatar);
		accountLayout = (LinearLayout) findViewById(R.id.linearLayout_account);
		pushCheckBox = (CheckableFrameLayout) findViewById(R.id.checkbox_push);
		soundCheckBox = (CheckableFrameLayout) findViewById(R.id.checkbox_sound);
		vibrateCheckBox = (CheckableFrameLayout) findViewById(R.id.checkbox_vibrate);
		clearCacheText = (TextView) findViewById(R.id.textview_clear_cache);
		aboutText = (TextView) findViewById(R.id.textview_about_us);
		feedbackText = (TextView) findViewById(R.id.textview_feedback);
		versionText = (TextView) findViewById(R.id.textview_version);
		logoutText = (TextView) findViewById(R.id.textview_logout);
		adContainer = (LinearLayout) findViewById(R.id.ad_layout);
		// Confirm dialog for logout, whose listener is built with this activity; the loading
		// dialog below uses the loading_dialog style.
		confirmDialog = new ConfirmDialog(this, "\u6ce8\u9500\u6b64\u8d26\u53f7\uff1f");
		confirmDialog.setListener(new LogoutConfirmListener(this));
		loadingDialog = new LoadingDialog2(this, R.style.loading_dialog);
		loadingDialog.setListener(new LoadingDialogListener(this));
	}
	
	
	/**
	 * Copies each stored flag onto its view; no click listener fires here, since bindListeners
	 * runs only after this in onCreate.
	 */
	private void updateSettings() {
	    final boolean pushStatus = userSettings.isPushEnabled();
	    pushCheckBox.setCheckedState(pushStatus);
	    final boolean soundStatus = userSettings.isSoundEnabled();
	    soundCheckBox.setCheckedState(soundStatus);
	    final boolean vibrateStatus = userSettings.isVibrateEnabled();
	    vibrateCheckBox.setCheckedState(vibrateStatus);
	    
	    // The logout entry is GONE rather than INVISIBLE when logged out, so it takes no space in
	    // the layout.
	    if (accountManager.isLoggedIn()) {
	      logoutText.setVisibility(View.VISIBLE);
	    } else {
	      logoutText.setVisibility(View.GONE);
	    }
	    // Fetches the settings manager again instead of using userSettings. removeAllViews empties
	    // the container first, so it holds just this one AdView.
	    if(!AppManager.getSettingsManager(getApplicationContext()).isAdDisabled()){
	    	adView  = new AdView(this, AdSize.b, "YOUR_ADMOB_PUBLISHER_ID");
	    	adContainer.removeAllViews();
	    	adContainer.addView(adView);
	    	adView.loadAd(new AdRequest());
	    }
	  }
		
	/**
	 * Every clickable view gets its own listener, each built with this activity.
	 */
	private void bindListeners() {
	    accountLayout.setOnClickListener(new AccountClickListener(this));

	    avatarView.setOnClickListener(new AvatarClickListener(this));

	    logoutText.setOnClickListener(new LogoutClickListener(this));

	    pushCheckBox.setOnClickListener(new PushCheckClickListener(this));

	    soundCheckBox.setOnClickListener(new SoundCheckClickListener(this));

	    vibrateCheckBox.setOnClickListener(new VibrateCheckClickListener(this));

	    clearCacheText.setOnClickListener(new ClearCacheClickListener(this));

	    aboutText.setOnClickListener(new AboutClickListener(this));

	    feedbackText.setOnClickListener(new FeedbackClickListener(this));

	    versionText.setOnClickListener(new VersionClickListener(this));
	  }
;


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
        setContentView(R.layout.settings);
		initManagers();
        findViews();
        updateSettings();
        bindListeners();
	}

	protected void onDestroy() {
		super.onDestroy();
		// adView is null when ads were disabled, so the call is skipped then.
		if(adView != null){
			adView.a();
		}
	}

}
