/*
 * Shows a confirmation dialog in the app's custom dialog theme and wires both of its buttons to
 * close it, one through ConfirmDismissListener and the other through DialogCancelListener. The
 * callback given to the constructor is kept in a package-visible field.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.callback.ConfirmCallback;

public class ConfirmDialog extends Dialog {

	private Button confirmButton;
	private Button cancelButton;
		
	ConfirmCallback callback;
	
	public ConfirmDialog(Activity activity, ConfirmCallback callback) {
		super(activity, R.style.Theme_Customdialog);
		this.callback = callback;
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
		
		// The buttons are looked up only after setContentView, because findViewById finds nothing
		// before the layout is inflated.
		confirmButton = (Button)this.findViewById(R.id.dialog_exit_confirm_cancel);
		cancelButton = (Button)this.findViewById(R.id.dialog_cancel_btn);
		
		confirmButton.setOnClickListener(new ConfirmDismissListener(this));
		cancelButton.setOnClickListener(new DialogCancelListener(this));
		
	}
	
}
