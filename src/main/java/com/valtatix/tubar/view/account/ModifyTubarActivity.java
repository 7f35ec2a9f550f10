/*
 * Edits an album passed as the "AlbumInfo" extra: it shows its cover, title and description as
 * hints, accepts a new cover picture and offers deletion behind a confirm dialog. start opens it
 * for a result with request code 100, so the caller learns when it closes. onCreate runs
 * initCache, findViews, fillData and bindListeners in order, and listener objects receive the
 * activity to reach its package-visible fields. The image loader is used under the tag
 * "ModifyAccountActivity", the same tag as the account editing screen, and is active from onResume
 * to onStop.
 */
package com.valtatix.tubar.view.account;

import android.app.Activity;
import android.content.Intent;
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
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.view.dialog.ConfirmDialog;
import com.valtatix.tubar.view.dialog.LoadingDialog;

import java.io.File;

/**
 * 用户修改一个图吧
 * 
 */
public class ModifyTubarActivity extends BaseActivity {
	private ImageView backButton, avatarView;
	private TextView saveButton, deleteButton;
	EditText titleEdit, descEdit;
	TextView titleHint, descHint;

	private LinearLayout avatarLayout;

	LoadingDialog loadingDialog;
	ConfirmDialog confirmDialog;
	private AccountManager apiClient;

	AlbumInfo albumInfo;

	private ImageLoader2 imageCache;

	String selectedImagePath;
	Handler handler = new Handler();

	/**
	 * Fetches the account manager, registers key 905 as a plain 200 by 200 square and reads the
	 * album; without the extra albumInfo is null and fillData fails.
	 */
	private void initCache() {
		apiClient = AppManager.getAccountManager(getApplicationContext());
		// The tag string here matches the one passed to setActive in onResume and onStop, so all
		// three must change together.
		imageCache = ImageLoader2.getInstance(getApplicationContext(), "ModifyAccountActivity", ((TuBarApp) getApplication()).getImageCache());

		ImageSize avatarConfig = new ImageSize();
		avatarConfig.width = 200;
		avatarConfig.height = 200;
		imageCache.setImageSize(905, avatarConfig);

		albumInfo = (AlbumInfo) getIntent().getSerializableExtra("AlbumInfo");
	}

	/**
	 * startActivityForResult with request code 100 lets the caller's onActivityResult recognise
	 * this screen's result.
	 */
	static public void start(Activity context, AlbumInfo info) {
		Intent intent = new Intent(context, ModifyTubarActivity.class);
		intent.putExtra("AlbumInfo", info);
		context.startActivityForResult(intent, 100);
		context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
	}

	private void findViews() {
		backButton = (ImageView) findViewById(R.id.header_tubar_activity_my_message);
		saveButton = (TextView) findViewById(R.id.header_edit_button);

		avatarLayout = (LinearLayout) findViewById(R.id.my_account_edit_view_avatar_layout);
		avatarView = (ImageView) findViewById(R.id.tubar_edit_view_avatar);
		titleEdit = (EditText) findViewById(R.id.tubar_edit_view_signature);
		titleHint = (TextView) findViewById(R.id.tubar_edit_view_signature_label);

		descEdit = (EditText) findViewById(R.id.my_account_edit_view_signature);
		descHint = (TextView) findViewById(R.id.tubar_edit_view_desc_label);

		deleteButton = (TextView) findViewById(R.id.header_edit_tab1_button);

		loadingDialog = new LoadingDialog(this, R.style.dialog_loading_strict);
		// The confirm dialog is built once with its prompt, and DeleteConfirmListener runs when
		// the user confirms.
		confirmDialog = new ConfirmDialog(this, "确定删除此图吧吗？");
		confirmDialog.setOnConfirmListener(new DeleteConfirmListener(this));
	}

	private void fillData() {
		// Key 905 loads the cover with the 200 by 200 configuration from initCache.
		imageCache.displayImage(albumInfo.coverUrl, avatarView, 905, null, new TubarAvatarLoadListener(this));
		// Title and description are shown only as hints, so both fields start empty; their text
		// watchers are attached in bindListeners.
		titleEdit.setHint(albumInfo.title);
		descEdit.setHint("图吧介绍：" + albumInfo.description);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new TubarBackClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		saveButton.setOnClickListener(new TubarSaveClickListener(this));
		avatarLayout.setOnClickListener(new TubarAvatarClickListener(this));
		descEdit.addTextChangedListener(new DescTextWatcher(this));
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles result code 9001 like the account screen, but decodes the picked file at full
		// resolution with no sampling.
		if (resultCode == 9001 && data != null) {
			selectedImagePath = data.getStringExtra("path");
			if (!TextUtils.isEmpty(selectedImagePath) && new File(selectedImagePath).exists()) {
				avatarView.setImageBitmap(BitmapFactory.decodeFile(selectedImagePath));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tubar__edit_view);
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
