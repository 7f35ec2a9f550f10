/*
 * Edits a user's profile: it shows the avatar, name, signature, nickname and intro from the
 * UserInfo in the "UserInfo" extra and previews a newly picked avatar. onCreate runs initCache,
 * findViews, fillData and bindListeners in order, since fillData needs the loader, the views and
 * the UserInfo. Listener objects receive the activity and reach its package-visible fields such as
 * the edit texts, handler and loading dialog. A picked image returns through onActivityResult with
 * result code 9001, and its path is kept in selectedImagePath. The loader tag
 * "ModifyAccountActivity" is active from onResume to onStop.
 */
package com.valtatix.tubar.view.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.cache.CacheNames;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.view.dialog.LoadingDialog;

import java.io.File;

public class ModifyAccountActivity extends BaseActivity {

	private ImageView avatarView;
	private TextView saveButton, nameText;

	private ImageView avatarImage;
	private LinearLayout avatarLayout;
	EditText signatureEdit, nicknameEdit, introEdit;
	TextView signatureLabel;

	private UserInfo userInfo;

	private ImageLoader2 imageCache;

	/**
	 * Set from the "path" extra of a 9001 result and stays null until a picture comes back.
	 */
	String selectedImagePath;
	Handler handler = new Handler();

	LoadingDialog loadingDialog;

	/**
	 * Registers key 803 as a 200 by 200 circle and reads the UserInfo; without that extra userInfo
	 * is null and fillData fails, so the screen should be opened through start.
	 */
	private void initCache() {
		imageCache = ImageLoader2.getInstance(getApplicationContext(), "ModifyAccountActivity", ((TuBarApp) getApplication()).getImageCache());

		ImageSize avatarConfig = new ImageSize();
		avatarConfig.width = 200;
		avatarConfig.height = 200;
		avatarConfig.circle = true;
		imageCache.setImageSize(803, avatarConfig);

		userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
	}

	/**
	 * overridePendingTransition is called right after startActivity so the slide animation applies
	 * to this transition.
	 */
	static public void start(Activity context, UserInfo userInfo) {
		Intent intent = new Intent(context, ModifyAccountActivity.class);
		intent.putExtra("UserInfo", userInfo);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
	}

	private void findViews() {
		avatarView = (ImageView) findViewById(R.id.header_tubar_activity_my_message);
		saveButton = (TextView) findViewById(R.id.header_edit_button);
		nameText = (TextView) findViewById(R.id.my_account_edit_view_name);

		avatarLayout = (LinearLayout) findViewById(R.id.my_account_edit_view_avatar_layout);
		avatarImage = (ImageView) findViewById(R.id.my_account_edit_view_avatar);
		signatureEdit = (EditText) findViewById(R.id.my_account_edit_view_signature);
		signatureLabel = (TextView) findViewById(R.id.my_account_edit_view_signature_label);
		nicknameEdit = (EditText) findViewById(R.id.my_account_edit_view_nickname);
		introEdit = (EditText) findViewById(R.id.my_account_edit_view_intro);

		loadingDialog = new LoadingDialog(this, R.style.dialog_loading_strict);
	}

	private void fillData() {
		// Key 803 makes the avatar load with the circular 200 by 200 configuration registered in
		// initCache, and AvatarLoadListener receives the load result.
		imageCache.displayImage(userInfo.avatarUrl, avatarImage, 803, null, new AvatarLoadListener(this));
		nameText.setText(userInfo.name);
		// The signature is only shown as a prefixed hint, so the field starts empty, while
		// nickname and intro are filled as editable text.
		signatureEdit.setHint("个性签名：" + userInfo.signature);
		nicknameEdit.setText(userInfo.nickname);
		introEdit.setText(userInfo.intro);
	}

	private void bindListeners() {
		avatarView.setOnClickListener(new AvatarPickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		avatarLayout.setOnClickListener(new AvatarLayoutClickListener(this));
		signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 9001 with data is handled; the request code is not checked.
		if (resultCode == 9001 && data != null) {
			selectedImagePath = data.getStringExtra("path");
			// An empty path or a missing file leaves the preview unchanged, although
			// selectedImagePath still keeps the returned value.
			if (!TextUtils.isEmpty(selectedImagePath) && new File(selectedImagePath).exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A bounds-only decode reads the picture size without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(selectedImagePath, options);
				int sampleSize = 1;
				// sampleSize doubles while both halved dimensions stay at least 200. For a 1600 by
				// 1200 file it goes 1, 2, 4 and stops because 1200 / 8 = 150 is below 200, so the
				// picture decodes at about 400 by 300.
				while (options.outWidth / (sampleSize * 2) >= 200 && options.outHeight / (sampleSize * 2) >= 200) {
					sampleSize *= 2;
				}
				options.inJustDecodeBounds = false;
				options.inSampleSize = sampleSize;
				Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, options);
				// The downsampled decode is rounded to match the circular style of key 803.
				avatarImage.setImageBitmap(CacheNames.toRoundBitmap(bitmap));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 调用父类方法
		setContentView(R.layout.my_account_edit_view);
		initCache();
		findViews();
		fillData();
		bindListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reactivates the loader tag that onStop switched off.
		if (imageCache != null) {
			imageCache.setActive("ModifyAccountActivity", true);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (imageCache != null) {
			imageCache.setActive("ModifyAccountActivity", false);
		}
	}

}
