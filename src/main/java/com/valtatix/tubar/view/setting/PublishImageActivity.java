/*
 * Presents a menu of three buttons, each given a listener built with this activity, and turns the
 * result of a picture request into an ImageItem for UploadActivity. Request code 1 expects the
 * picture to be written to photoFile already, so only its size is checked. Request code 2 expects
 * a content URI in the result, whose bytes are first copied into a private file. The activity
 * finishes after handling code 1, and after code 2 whenever the result carries data.
 */
package com.valtatix.tubar.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.model.image.ImageItem;
import com.valtatix.tubar.view.account.UploadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PublishImageActivity extends BaseActivity{
	
	
	private TextView takePhotoButton;
	private TextView pickPhotoButton;
	private TextView cancelButton;
	/**
	 * Set in onCreate by initFileHelper; getCameraDir uses it when storage is mounted, so that
	 * path must not run before onCreate.
	 */
	private StorageDirHelper fileHelper = null;
	/**
	 * Read by onActivityResult for request code 1, where a null or empty file means no picture and
	 * the activity just finishes.
	 */
	File photoFile;
	
	private void initParams() {
	}

	public static void start(Activity startingActivity) {
		Intent intent = new Intent(startingActivity, PublishImageActivity.class);
		startingActivity.startActivity(intent);
	}
	
	/**
	 * Copies in 1 KB chunks until read returns -1; an I/O failure is only logged, so callers see
	 * it only through the target file's size. Both streams are closed here, so callers must not
	 * reuse them.
	 */
	private void copyStream(InputStream source , FileOutputStream out) {
	    byte[] buffer = new byte[1024];
	    int length;
	    try {
	        while ((length = source.read(buffer)) != -1) {
	            out.write(buffer, 0, length);
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            out.close();
	            source.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}

	private void findViews() {
		takePhotoButton = (TextView) findViewById(R.id.button_take_photo);
		pickPhotoButton = (TextView) findViewById(R.id.button_pick_photo);
		cancelButton = (TextView) findViewById(R.id.button_cancel);
	}

	private void initFileHelper() {
		fileHelper = new DefaultStorageDirHelper(this);
	}

	private void bindListeners() {
		takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
		
		pickPhotoButton.setOnClickListener(new PickPhotoClickListener(this));
		
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	private void initExtras() {
	}
	
	
	/**
	 * @return the camera directory on external storage, or null if it is unavailable
	 */
	private File getCameraDir() {
		File dir = null;
		File picFilesDirectory = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			picFilesDirectory = fileHelper.getStorageDir("CameraSample");
			if (picFilesDirectory != null) {
				// mkdirs returns false both on failure and when the directory already exists, so
				// exists() tells the two apart; only a directory that is still missing yields
				// null.
				if (!picFilesDirectory.mkdirs()) {
					if (!picFilesDirectory.exists()){
						return dir;
					}
				}
			}
		}
		// Still null here when storage is not mounted or the helper returned no directory.
		return picFilesDirectory;
	}
	
	/**
	 * The prefix follows the pattern IMG_yyyyMMdd_HHmmss_, and createTempFile adds characters of
	 * its own before .jpg, so two calls in the same second still get distinct names; a null
	 * directory makes createTempFile use the system temp directory.
	 */
	final File createImageFile() throws IOException {
		final String uniqueTimeParam =  new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		final String uuid = "IMG" + "_" + uniqueTimeParam + "_";
		return File.createTempFile(uuid, ".jpg", getCameraDir());
		
	}
	
	@Override
	public void onActivityResult(int requestCode , int resultCode , Intent data) {
		// Code 1: only the length of photoFile is checked, and a length of 0 means nothing was
		// written.
		if (requestCode == 1) {
			if (photoFile != null && photoFile.length() > 0 ){
				ImageItem item = new ImageItem();
				item.path = photoFile.getAbsolutePath();
				UploadActivity.start(this, item);
				finish();
			} else {
				finish();
			}
		} else if (requestCode == 2) {
			if (data != null){
				File cacheFile = new File(getFilesDir().getAbsolutePath(),"temp_image");
				try {
					cacheFile.createNewFile();
					copyStream(getContentResolver().openInputStream(data.getData()),
		                      new FileOutputStream(cacheFile));
					
				} catch (IOException e) {
					e.printStackTrace();
					finish();
					return;
				}
				// copyStream only logs I/O errors, so an empty copy is how a failed or empty read
				// shows up here.
				if (cacheFile.length() == 0) {
					finish();
					return;
				}
				ImageItem item = new ImageItem();
				item.path = cacheFile.getAbsolutePath();
				UploadActivity.start(this, item);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
        setContentView(R.layout.image_action_menu);
        initParams();
        findViews();
		initFileHelper();
        bindListeners();
        initExtras();
	}
}
