/*
 * Offers three choices (take a photo, pick one, or cancel) and routes the chosen image onward.
 * Started with start, it passes the image path to EditPictureActivity; started with
 * startForResult, it crops the image and returns the crop extras with result code 9001.
 * isForResult, the static tubaName and currentPhotoPath are saved in onSaveInstanceState and
 * restored in onCreate after the intent extras are read, so saved values take precedence. Capture
 * results arrive under request code 0, picks under 1, and crops under 1000.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.model.comment.PhotoInfo;
import com.valtatix.tubar.util.FileUtils;
import com.valtatix.tubar.views.EditPictureActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GetPhotoActivity extends BaseActivity {

	private TextView titleView;
	private TextView takePhotoView;
	private TextView pickPhotoView;
	private TextView cancelView;

	// 启动模式标记
	private boolean isForResult = false;

	/** 当前图吧名称 */
	public static String tubaName;

	/** 文件帮助类 */
	private FileFactory photoHelper = null;

	/**
	 * Path of the capture target; request code 0 in onActivityResult depends on it surviving
	 * recreation through the saved state.
	 */
	String currentPhotoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_photo_layout);

		// 读取intent信息
		readIntentExtras();

		// Runs after readIntentExtras, so restored values replace the intent values.
		if (savedInstanceState != null) {
			isForResult = savedInstanceState.getBoolean("isForResult");
			tubaName = savedInstanceState.getString("mCurrentTubaName");
			currentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
		}

		initViews();

		initHelper();

		bindListeners();

		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * 读取intent额外信息
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			isForResult = intent.getBooleanExtra("IS_FOR_RESULT", false);
			tubaName = intent.getStringExtra("TUBA_NAME");
		}
	}

	public static void start(Activity activity, String tubaName) {
		Intent intent = new Intent(activity, GetPhotoActivity.class);
		intent.putExtra("TUBA_NAME", tubaName);
		activity.startActivity(intent);
	}

	public static void startForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, GetPhotoActivity.class);
		intent.putExtra("IS_FOR_RESULT", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 
	 * 初始化界面
	 */
	private void initViews() {
		takePhotoView = (TextView) findViewById(R.id.take_photo_text);
		pickPhotoView = (TextView) findViewById(R.id.pick_photo_text);
		cancelView = (TextView) findViewById(R.id.cancel_text);

		titleView = (TextView) findViewById(R.id.header_title);

		if (isForResult) {
			titleView.setText(R.string.get_photo_title);
		}
	}

	/** 
	 * 初始化helper工具类
	 */
	private void initHelper() {
		// 图片文件生成器
		photoHelper = new ExternalFileFactory(this);
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {
		takePhotoView.setOnClickListener(new CapturePhotoClickListener(this));
		pickPhotoView.setOnClickListener(new PickPhotoClickListener(this));
		cancelView.setOnClickListener(new FinishClickListener3(this));

	}

	/**
	 * 初始化数据
	 */
	private void initData() {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 保存标志位
		outState.putString("mCurrentPhotoPath", currentPhotoPath);
		outState.putString("mCurrentTubaName", tubaName);
		outState.putBoolean("isForResult", isForResult);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 摄像目录创建
	 */
	private File getCameraDir() {
		String storageState = Environment.getExternalStorageState();
		File file = null;
		// Returns null when storage is not mounted, when the helper yields no file, or when mkdirs
		// fails and the directory still does not exist.
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			file = photoHelper.createFile("CameraSample");
			if (file != null) {
				if (!file.mkdirs()) {
					if (!file.exists()) {
						return null;
					}
				}
			}
		}
		return file;
	}

	/**
	 * 生成一个临时图片文件
	 */
	final File createImageFile() throws IOException {
		// File.createTempFile adds a random part between this prefix and ".jpg"; a null directory
		// from getCameraDir makes it use the system temp directory.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "IMG_" + timeStamp + "_";
		File imageFile = File.createTempFile(imageFileName, ".jpg", getCameraDir());
		return imageFile;
	}

	public String getPathFromUri(Uri uri) {
		// Returns null if the query fails, the DATA column is absent or there are no rows; the
		// cursor is closed in every case.
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			return null;
		}
		String imgPath = null;
		try {
			int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (index >= 0 && cursor.moveToFirst()) {
				imgPath = cursor.getString(index);
			}
		} finally {
			cursor.close();
		}
		return imgPath;
	}

	/**
	 * 裁剪图片
	 */
	protected void cropImage(String path) {
		try {
			Intent intent = buildCropIntent(Uri.fromFile(new File(path)));
			// Request code 1000 is matched in onActivityResult. Any failure to start the crop
			// activity ends this screen with a cancelled result.
			startActivityForResult(intent, 1000);
		} catch (Exception e) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	/** 
	 * 构建裁剪意图
	 */
	public Intent buildCropIntent(Uri uri) {
		// Asks for a square 1:1 crop scaled to 150x150 with return-data set; the extras that come
		// back are forwarded unchanged.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);

		return intent;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			// A capture counts only when the file exists with nonzero length; in result mode it
			// goes to cropping and returns without finishing.
			if (!TextUtils.isEmpty(currentPhotoPath)) {
				File file = new File(currentPhotoPath);
				if (file != null && file.length() > 0) {
					if (isForResult) {
						cropImage(currentPhotoPath);
						return;
					} else {
						PhotoInfo photo = new PhotoInfo();
						photo.path = currentPhotoPath;
						EditPictureActivity.launch(this, photo);
						finish();
					}
				}

				finish();
			}

			finish();
		} else if (requestCode == 1 && data != null) {
			Uri uri = data.getData();
			String path = uri.getPath();

			// The prefix lengths match the substrings: "/sdcard/DCIM/a.jpg" drops 8 characters,
			// giving the external path plus "/DCIM/a.jpg".
			if (path.startsWith("/mnt/sdcard/")) {
				path = FileUtils.getExternalPath() + File.separator + path.substring(12);
			} else if (path.startsWith("/sdcard/")) {
				path = FileUtils.getExternalPath() + File.separator + path.substring(8);
			} else if (path.startsWith("file:///sdcard/")) {
				path = FileUtils.getExternalPath() + File.separator
						+ path.substring(15);
			} else {
				// Any other URI is resolved through the media store and may yield null.
				path = getPathFromUri(uri);
			}

			if (isForResult) {
				// A null path makes new File throw inside cropImage, whose catch ends the screen
				// with RESULT_CANCELED.
				cropImage(path);
			} else {
				if (!TextUtils.isEmpty(path)) {
					PhotoInfo photo = new PhotoInfo();
					photo.path = path;
					EditPictureActivity.launch(this, photo);
				}

				finish();
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 1000
				|| resultCode == 9001) {
			Bundle bundle = data.getExtras();
			Intent intent = new Intent();
			intent.putExtras(bundle);
			this.setResult(9001, intent);

			finish();
		}
	}

}
