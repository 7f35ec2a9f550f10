/*
 * A screen for creating an album from a name, a description and a cover image. launch starts it
 * with a flag that readExtras reads back. An image returned to onActivityResult is shown in the
 * preview and written as a JPEG at quality 70 to a timestamp-named file under external storage,
 * with the path kept in savedPath. Each onResume posts a keyboard-show runnable after 300 ms using
 * the handler made in bindListeners.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.views.MessageDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CreateAlbumActivity extends BaseActivity {
	
	private Button saveButton;
	private ImageView coverView;
	private ImageView previewImage;
	
	EditText nameInput;
	EditText descInput;
	
	boolean finishOnSuccess;
	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
	private int quality = 70;
	/**
	 * Assigned before the write is attempted, so it holds a path even when compression fails.
	 */
	String savedPath;
	
	//handler of main thread
	Handler handler;
	MessageDialog progressDialog;
		
	/**
	 * read parameters from Intent
	 */
	private void readExtras() {
		Intent mIntent = getIntent();
		// A missing extra falls back to false, so the screen stays open after success.
		finishOnSuccess = mIntent.getBooleanExtra("IS_FINISH_WHEN_SUCCESS", false);
	}
	
	public static void launch(Context context, boolean isFinishWhenSuccess) {
		Intent mIntent = new Intent(context, CreateAlbumActivity.class);
		mIntent.putExtra("IS_FINISH_WHEN_SUCCESS", isFinishWhenSuccess);
		context.startActivity(mIntent);
	}
	
	/**
	 * Returns the result of Bitmap.compress, or false if opening or writing throws; the result of
	 * mkdirs is ignored.
	 */
	private boolean saveBitmap(Bitmap bitmap, String directory) {
		File dir = new File(directory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name is the current time in milliseconds with no extension, so two saves in the
		// same millisecond share one path.
		savedPath=dir.getAbsolutePath() + File.separator + System.currentTimeMillis();
		OutputStream out = null;
		try {
			// Output goes through an 8 KB buffer; the finally block closes it, which also flushes
			// it, even after an exception.
			out = new BufferedOutputStream(new FileOutputStream(savedPath), 8 * 1024);
			return bitmap.compress(compressFormat, quality, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * bind listeners for widgets
	 */
	private void bindListeners() {
		// The handler is created here, and onResume depends on it, so bindListeners must run in
		// onCreate.
		handler = new Handler();
		
		saveButton.setOnClickListener(new CreateAlbumClickListener(this));
		
		// Save and cover clicks use separate instances of the same listener class.
		coverView.setOnClickListener(new CreateAlbumClickListener(this));
		
		previewImage.setOnClickListener(new OpenPhotoPickerClickListener(this));
		
		nameInput.addTextChangedListener(new LastCharValidationWatcher(this));
	}
	
	private void initHook() {
	}
	
	private void bindViews() {
		saveButton = (Button) findViewById(R.id.btn_save);
		
		coverView = (ImageView) findViewById(R.id.iv_album_logo);
		
		previewImage = (ImageView) findViewById(R.id.iv_liked_photo_thumb);
		nameInput = (EditText) findViewById(R.id.et_simpleEdit);
		descInput = (EditText) findViewById(R.id.et_description);
		
		progressDialog = new MessageDialog(this, 2131361915);
	}
	
	/**
	 * determine whether the first character of the str param is a letter or digit
	 * (each character overwrites the result, walking from the end to the start)
	 * @param str the text to check
	 * @return true if the first character is a letter or digit, false for an empty string
	 */
	public boolean containsLetterOrDigit(String str) {
		boolean result = false;
		char c;
		// For example, "a#" checks '#' (false) and then 'a' (true), returning true, while "#a"
		// ends on '#' and returns false. Non-ASCII characters are judged by Character.isLetter
		// alone.
		for (int i = str.length() - 1; i >= 0; i--) {
			c = str.charAt(i);
			if (c>='0'&&c<='9') {
				result = true;
			} else if (c>='a'&&c<='z') {
				result = true;
			} else if (c>='A'&&c<='Z') {
				result = true;
			} else {
				result = Character.isLetter(c);
			}
		}
		return result;
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent salt) {
		// Only this resultCode is handled; requestCode is ignored, and getExtras() must be
		// non-null when it matches.
		if (resultCode==9001) {
			Bitmap cover=(Bitmap) salt.getExtras().get("data");
			if (cover!=null) {
				previewImage.setImageBitmap(cover);
				String dirStr= Environment.getExternalStorageDirectory().getAbsolutePath()+"/TubarPicture/COVER_PIC/";
				// The save result is ignored, so the preview updates even if writing fails.
				saveBitmap(cover,dirStr);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903044);
		readExtras();
		// bindViews must run before bindListeners, which attaches listeners to those views.
		bindViews();
		bindListeners();
		initHook();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume posts a new runnable, so each return to the screen schedules it again.
		handler.postDelayed(new ShowKeyboardRunnable(this), 300);
	}
}
