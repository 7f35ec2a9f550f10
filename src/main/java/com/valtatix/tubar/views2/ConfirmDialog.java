/*
 * Two-button dialog showing a message, where cancel dismisses it and confirm goes to a listener
 * the caller supplies. Views are looked up and wired in onCreate, so the constructor's text is
 * applied when the dialog is first shown. The listener is read at click time, so it can be set
 * before or after show.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtatix.tubar.R;

public class ConfirmDialog extends Dialog {
		
	/**
	 * Package-private so ConfirmClickListener can read it; null makes confirm do nothing.
	 */
	View.OnClickListener confirmListener;
	
	private Button confirmButton;
	
	private Button cancelButton;
	
	private TextView messageView;

	private String message;
	
	private String confirmText;
	
	private String cancelText;
	
	/**
	 * This constructor leaves confirmText and cancelText null, so both buttons keep their labels
	 * from the layout.
	 */
	public ConfirmDialog(Activity context, String message) {
		super(context, 2131427330);
		this.message = message;
	}
	
	public ConfirmDialog(Activity context, String message, String confirmText, String cancelText) {
		super(context, 2131427330);
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
	}
	
	public void setConfirmListener(View.OnClickListener listener) {
		confirmListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903071);
		
		confirmButton = (Button) findViewById(R.id.confirm);
		cancelButton = (Button) findViewById(R.id.cancel);
		messageView = (TextView) findViewById(R.id.message);
		
		messageView.setText(message);
		// A null or empty custom label keeps the layout's own button text.
		if (!TextUtils.isEmpty(confirmText))
			confirmButton.setText(confirmText);
		if (!TextUtils.isEmpty(cancelText))
			cancelButton.setText(cancelText);
		
		cancelButton.setOnClickListener(new DismissClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	

}
