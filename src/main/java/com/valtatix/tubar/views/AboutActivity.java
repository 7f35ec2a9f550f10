package com.valtatix.tubar.views;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

/**
 * 
 *         关于界面，显示版权及软件的版本信息
 * 
 */
public class AboutActivity extends BaseActivity {

	private Button backButton;
	private TextView versionText;
	private TextView copyrightText;
	private Button shareButton;
	private Button contactButton;

	/**
	 * These ids must exist in R.layout.about. setContentView must run first, or findViewById
	 * returns null.
	 */
	private void bindViews() {
		backButton = (Button) findViewById(R.id.back);
		versionText = (TextView) findViewById(R.id.version_txt);
		shareButton = (Button) findViewById(R.id.share_btn);
		contactButton = (Button) findViewById(R.id.contact_btn);
		copyrightText = (TextView) findViewById(R.id.copyright_txt);
	}

	private void showVersionInfo() {
		versionText.setText("2.3.1版本");
		copyrightText.setText("@2013 photoapp.example");
	}

	private void bindListeners() {
		backButton.setOnClickListener(new AboutBackClickListener(this));
		shareButton.setOnClickListener(new AboutShareClickListener(this));
		contactButton.setOnClickListener(new SmsContactClickListener(this));
	}

	/**
	 * Order matters: layout, then views, then the text and listeners that use those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		bindViews();
		showVersionInfo();
		bindListeners();
	}
}
