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

	private Button cancelButton;
	private Button confirmButton;

	private void readIntent() {
		getIntent();
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(new CleanSDDialogClickListener(this));
		confirmButton.setOnClickListener(new CloseDialogClickListener(this));
	}

	private void bindViews() {
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Views must be bound after setContentView and before the listeners are attached to them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_sd_dialog);
		bindViews();
		readIntent();
		bindListeners();
	}
}
