package com.valtatix.tubar.views;

import android.os.Bundle;
import android.widget.Button;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

/**
 * 
 * 
 * 版权信息界面
 * 
 * 
 */

public class CopyrightActivity extends BaseActivity {

	private Button closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copyright);
		closeButton = (Button) findViewById(R.id.close_btn);
		closeButton.setOnClickListener(new CopyrightCloseListener(this));
	}
}
