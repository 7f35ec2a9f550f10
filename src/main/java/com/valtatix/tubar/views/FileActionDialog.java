/*
 * Dialog that shows a downloaded file's title, detail and path and lets the user confirm or
 * cancel. showFileInfo stores the file and fills the text views. The confirm listener hands the
 * stored file to the FileCallback set through setListener, while cancel only dismisses.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.callback.FileCallback;

/**
 * show file download result and its details
 * 
 */
public class FileActionDialog extends Dialog {
	private Button confirmButton;
	private Button cancelButton;
	private TextView titleText;
	private TextView detailText;
	private TextView pathText;
	/**
	 * Read by FileConfirmClickListener; if it is null, confirming only dismisses the dialog.
	 */
	FileCallback listener;
	/**
	 * Set by showFileInfo and handed to the listener when confirm is clicked.
	 */
	File file;
	
	/**
	 * build Dialog
	 * 
	 * @param context
	 * @param theme
	 * 
	 */
	public FileActionDialog(Activity context, int theme) {
		super(context, theme);
	}

	/**
	 * set delegate
	 * 
	 * @param listener
	 * 
	 */
	public void setListener(FileCallback listener) {
		this.listener = listener;
	}

	/**
	 * show file details
	 * 
	 * @param title
	 * @param detail
	 * @param path
	 * @param file
	 * 
	 */
	public void showFileInfo(String title, String detail,
			String path, File file) {
		// show comes first because the text views are assigned in onCreate, which runs on the
		// first show.
		show();
		this.file = file;
		titleText.setText(title + "");
		detailText.setText(detail + "");
		pathText.setText(path + "");
	}

	/**
	 * draw content
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		titleText = (TextView) findViewById(R.id.title_text);
		detailText = (TextView) findViewById(R.id.saved_text);
		pathText = (TextView) findViewById(R.id.path_text);
		
		// Both listeners hold this dialog so they can reach its listener and file fields.
		confirmButton.setOnClickListener(new FileConfirmClickListener(this));
		cancelButton.setOnClickListener(new FileCancelClickListener(this));
	}

}
