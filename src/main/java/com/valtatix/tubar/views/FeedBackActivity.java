/*
 * Feedback screen whose text box starts with a prefix naming the app version, OS version and
 * network type, with the cursor placed after it. Listener classes, each given this activity,
 * handle the back button, submit, text changes and footer taps. showPopup and hidePopup manage one
 * full-window popup anchored on the root layout.
 */
package com.valtatix.tubar.views;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.NetworkUtils;

public class FeedBackActivity extends BaseActivity {
	LinearLayout rootLayout;
	private Button backButton;
	private ImageView imageButton;
	EditText feedbackEdit;
	private LinearLayout footerLayout;
	TextView infoText;
	private PopupWindow popupWindow;

	private void findViews() {
		rootLayout = (LinearLayout) findViewById(2131099737);
		backButton = (Button) findViewById(2131099690);
		imageButton = (ImageView) findViewById(R.id.btn_submit);
		feedbackEdit = (EditText) findViewById(2131099741);
		footerLayout = (LinearLayout) findViewById(R.id.footer);
		infoText = (TextView) findViewById(R.id.info_text);
	}

	/**
	 * Moves the cursor to the end so the user's text follows the prefix.
	 */
	private void initContent() {
		String str = buildFooterText();
		feedbackEdit.setText(str);
		feedbackEdit.setSelection(str.length());
	}

	private void bindListeners() {
		backButton.setOnClickListener(new FinishClickListener2(this));

		imageButton.setOnClickListener(new FeedbackSubmitListener(this));

		feedbackEdit.addTextChangedListener(new FeedbackTextWatcher(this));

		footerLayout.setOnClickListener(new ImageUploadClickListener(this));
	}

	/**
	 * Builds "@" + header + versionLabel + version + "," + osLabel + osVersion + "," +
	 * networkLabel + networkName + ":". The labels come from string resources, and the network
	 * name comes from NetworkUtils for the current network type.
	 */
	private String buildFooterText() {
		StringBuilder builder = new StringBuilder();
		String header = getResources().getString(2131361873);
		String versionLabel = getResources().getString(2131361874);
		String version = "2.3.1";
		String osLabel = getResources().getString(2131361875);
		String osVersion = DeviceHelper.getOsVersion();
		String networkLabel = getResources().getString(2131361876);
		String networkName = NetworkUtils.getNetworkTypeName(this,
				NetworkUtils.getNetworkType());

		StringBuilder prefixBuilder = builder.append("@")
				.append(header).append(versionLabel).append(version)
				.append(",").append(osLabel).append(osVersion)
				.append(",");
		return prefixBuilder.append(networkLabel).append(networkName).append(":")
				.toString();
	}

	/**
	 * Each call inflates a new window and overwrites the field, so hidePopup only reaches the most
	 * recent one. The empty background drawable is set because a PopupWindow needs a background to
	 * react to outside touches.
	 */
	final void showPopup() {
		
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(2130903117, null);
		PopupWindow window = new PopupWindow(layout, -1, -1);
		this.popupWindow = window;
		this.popupWindow.setFocusable(true);
		BitmapDrawable background = new BitmapDrawable();
		this.popupWindow.setBackgroundDrawable(background);
		this.popupWindow.setOutsideTouchable(true);
		LinearLayout targetLayout = this.rootLayout;
		this.popupWindow.showAtLocation(targetLayout, 17, 0, 0);
	}

	/**
	 * Does nothing if no popup was ever shown or it is already dismissed.
	 */
	final void hidePopup() {
		if (popupWindow == null) {
			return;
		}

		if (!popupWindow.isShowing()) {
			return;
		}

		popupWindow.dismiss();
	}

	/**
	 * findViews must run first. initContent follows bindListeners, so the text watcher also sees
	 * the prefilled text.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(18);
		setContentView(2130903047);
		findViews();
		bindListeners();
		initContent();
	}
}
