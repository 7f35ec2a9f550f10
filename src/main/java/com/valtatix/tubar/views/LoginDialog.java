/*
 * Presents login choices in an activity started for result with request code 100 and an
 * "IS_FROM_MAIN" flag. onCreate finds the views, reads the intent (which needs errorText to exist
 * when "IS_ERROE" is set), then attaches two choice listeners and a close listener. login
 * dispatches on loginType to the account manager's register or login. onActivityResult hands every
 * result to the account manager so it can complete that flow.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;

public class LoginDialog extends BaseActivity {
	private Button firstLoginButton, secondLoginButton, closeButton;
	LinearLayout thirdPartyLayout, phoneLayout;
	
	private TextView errorText;
	
	/**
	 * 2 calls login and 1 calls register; any other value makes login do nothing. Starts at 2.
	 */
	int loginType = 2;
	
	private boolean fromMain = false;
	
	private void readIntent() {
		Intent intent = getIntent();
		
		if (intent != null) {
			this.fromMain = intent.getBooleanExtra("IS_FROM_MAIN", false);
			
			// When true, the fixed login error string replaces whatever errorText showed.
			boolean st = intent.getBooleanExtra("IS_ERROE", false);
			
			if (st) {
				this.errorText.setText(R.string.login_error);
			}
		}
	}
	
	public static void start(Activity activity, boolean isFromMain) {
		Intent intent = new Intent(activity, LoginDialog.class);
		intent.putExtra("IS_FROM_MAIN", isFromMain);
		
        // Request code 100 lets the caller recognise this dialog's result.
        activity.startActivityForResult(intent, 100);
    }
	
	private void initListeners() {
		this.firstLoginButton.setOnClickListener(new LoginDialogGenderListener(this));
        this.secondLoginButton.setOnClickListener(new LoginDialogGenderListener2(this));
        this.closeButton.setOnClickListener(new LoginDialogCloseListener(this));
	}
	
	private void initViews() {
		this.firstLoginButton = (Button) findViewById(R.id.login_dialog_gjz);
		this.secondLoginButton = (Button) findViewById(R.id.login_dialog_ss);
		this.closeButton = (Button) findViewById(R.id.login_dialog_close);
		
		this.phoneLayout = (LinearLayout) findViewById(R.id.login_curtain_2);
		this.thirdPartyLayout = (LinearLayout) findViewById(R.id.login_curtain_1);
		
		this.errorText = (TextView) findViewById(R.id.login_error_info);
	}
	
	final void login() {
		switch (this.loginType) {
		case 1: {
			AppManager.getAccountManager(getApplicationContext()).register(this, new LoginCallbackSecond(this));
			break;
		}
		case 2: {
			AppManager.getAccountManager(getApplicationContext()).login(this, new LoginCallbackFirst(this));
			break;
		}
		default: break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded without filtering by request code and without calling super.
		AppManager.getAccountManager(getApplicationContext()).handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        
        initViews();
        
        // Must follow initViews, since readIntent writes to errorText.
        readIntent();
        initListeners();
    }
}
