/*
 * A verification screen with send-code, verify and back buttons and a code field, each button
 * handled by a listener object that receives the activity. onCreate finds the views before
 * bindListeners attaches the listeners. bindListeners also creates the handler that onResume uses,
 * so onResume relies on onCreate having run first.
 */
package com.valtatix.tubar.view.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class PhoneVerificationActivity extends BaseActivity {

	private Button sendCodeButton, backButton, verifyButton;
	EditText codeEdit;

	/**
	 * Created in bindListeners, not when the activity is constructed, so it is null until onCreate
	 * has run.
	 */
	private Handler handler;

	private void bindListeners() {
		handler = new Handler();

		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		verifyButton.setOnClickListener(new VerifyClickListener(this));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, PhoneVerificationActivity.class);
		context.startActivity(intent);
	}

	private void initData() {

	}

	private void findViews() {
		sendCodeButton = (Button) findViewById(R.id.phone_verification_send_code_button);
		verifyButton = (Button) findViewById(R.id.phone_verification_done_button);
		backButton = (Button) findViewById(R.id.phone_verification_header_left_btn);
		codeEdit = (EditText) findViewById(R.id.phone_verification_code_input);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 调用父类方法
		setContentView(R.layout.phone_verification_view); // 设置布局

		findViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posts ShowKeyboardRunnable 300 ms after each resume, which gives the layout time to
		// settle first.
		handler.postDelayed(new ShowKeyboardRunnable(this), 300);
	}
}
