package com.valtatix.tubar.views2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.ImageManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.views.MessageDialog;
import com.valtatix.tubar.views.ProgressDialog;

public class LoginActivity extends BaseActivity {
	private Button loginButton;
	private Button registerButton;
	private Button weiboButton;
	private RelativeLayout overlayLayout;
	private ImageView toggleImage;
	private MessageDialog loadingDialog;
	ProgressDialog shareDialog;
	private ImageView closeImage;
	private TextView skipText;
	private Button forgotButton;
	private Button findPasswordButton;
	private LinearLayout thirdPartyLayout;
	Handler handler;
	ImageManager accountService;
	private SettingsStore settingsManager;

	boolean passwordHidden = true;
	RelativeLayout sidePanel;

	private void initFields() {
		handler = new Handler();
		accountService = AppManager
				.getImageManager(getApplicationContext());
		settingsManager = AppManager
				.getSettingsStore(getApplicationContext());
		settingsManager.setToLogin(true);
		passwordHidden = true;
	}

	public static void start(Context paramContext) {
		Intent localIntent = new Intent(paramContext, LoginActivity.class);
		paramContext.startActivity(localIntent);
	}

	private void refreshView() {
		updateToggleIcon();
	}

	private void bindViews() {
		registerButton = (Button) findViewById(R.id.login_register_button);
		loginButton = (Button) findViewById(R.id.login_login_button);
		weiboButton = (Button) findViewById(R.id.login_weibo_button);
		overlayLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);
		toggleImage = (ImageView) findViewById(R.id.imageView6);
		loadingDialog = new MessageDialog(this, 2131361890);
		shareDialog = new ProgressDialog(this);
		closeImage = (ImageView) findViewById(R.id.login_close_image);
		skipText = (TextView) findViewById(R.id.login_skip_text);
		forgotButton = (Button) findViewById(R.id.login_forget_password);
		findPasswordButton = (Button) findViewById(R.id.login_find_password);
		thirdPartyLayout = (LinearLayout) findViewById(R.id.third_party_layout);
		sidePanel = (RelativeLayout) findViewById(R.id.login_side_panel);
	}

	final void updateToggleIcon() {
		if ((this).passwordHidden) {
			this.toggleImage.setImageResource(2130837775);
			return;
		}
		this.toggleImage.setImageResource(2130837774);
	}

	private void bindListeners() {
		skipText.setOnClickListener(new CopyrightClickListener(this));
		closeImage.setOnClickListener(new ShowDialogClickListener(this));
		registerButton.setOnClickListener(new LoginClickListener(this));
		loginButton.setOnClickListener(new RegisterClickListener(this));
		weiboButton.setOnClickListener(new ShowViewClickListener(this));
		overlayLayout.setOnClickListener(new ToggleCheckClickListener(this));
		forgotButton.setOnClickListener(new AutoLoginOnClickListener(this));
		findPasswordButton.setOnClickListener(new ManualLoginOnClickListener(
				this));
	}

	final void showLoading() {
		if (loadingDialog != null && !loadingDialog.isShowing())
			loadingDialog.show();
	}

	final void hideLoading() {
		if (!isFinishing() && loadingDialog != null
				&& loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		AppManager.getAccountManager(
				this.getApplicationContext()).handleActivityResult(paramInt1,
				paramInt2, paramIntent);
	}
	
	@Override
	public void onBackPressed() {
		if (sidePanel.getVisibility() == View.VISIBLE) {
			sidePanel.setVisibility(View.GONE);
			return;
		} else {
			super.onBackPressed();
		}
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		getWindow().setFlags(1024, 1024);
		setContentView(2130903054);
		initFields();
		bindViews();
		bindListeners();
		refreshView();
	}
}
