/*
 * A dialog-style activity with two buttons, one wired to the SD card cleaning listener and one to
 * the close listener. The cleaning listener is on the view with id cancel_btn and the close
 * listener on confirm_btn.
 */
package com.valtatix.tubar.views;

import android.os.Bundle;
import android.widget.Button;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

/**
 * 清理SD卡对画框
 * 
 */
public class CleanSDDialog extends BaseActivity {

	private Button clearButton;
	private Button closeButton;

	private void readIntent() {
		getIntent();
	}

	private void bindListeners() {
		clearButton.setOnClickListener(new CleanSDDialogClickListener(this));
		closeButton.setOnClickListener(new CloseDialogClickListener(this));
	}

	private void bindViews() {
		clearButton = (Button) findViewById(R.id.cancel_btn);
		closeButton = (Button) findViewById(R.id.confirm_btn);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_sd_dialog);
		bindViews();
		readIntent();
		// bindViews has to run before bindListeners, because the listeners are set on the fields
		// it fills.
		bindListeners();
	}
}
