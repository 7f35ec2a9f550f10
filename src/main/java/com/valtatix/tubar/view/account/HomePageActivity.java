/*
 * Shows a user's home page: a list whose header holds a 16:9 banner, a two-page pager with a dot
 * indicator, and a tab bar that switches among own albums, pending pictures and followed albums.
 * onCreate runs initData, initViews, initAdapters and bindListeners in that order, because each
 * step uses fields set by the one before it: first userInfo and imageLoader, then the header
 * views, then the adapters. switchTab swaps the list adapter, button visibility and count text for
 * tabIndex, and it starts a load only when that tab's backing list is empty. refreshUserInfo
 * redraws the counts and banner on every resume, and onActivityResult handles the crop screen's
 * result and any result code 9001.
 */
package com.valtatix.tubar.view.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.DotIndicator;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.AccountManager2;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.manager.store.LocalStore;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.view.dialog.ConfirmDialog;
import com.valtatix.tubar.view.dialog.LoadingDialog;
import com.valtatix.tubar.view.setting.CropImageActivity;
import com.valtatix.tubar.view.setting.HomePageGuideActivity;

import java.io.File;
import java.util.ArrayList;

public class HomePageActivity extends BaseActivity {

	/**
	 * These are tab indexes. switchTab, refreshUserInfo and showTabHint branch on them, and
	 * initAdapters maps the SHOW_BAR_TAG extra onto them.
	 */
	private static final int TabOwn = 0;
	private static final int TabPending = 1;
	private static final int TabFollowing = 2;

	/**
	 * Each tile is a third of the screen wide, and tileHeight is 7/5 of that. tileSizeText joins
	 * the two, for example "360x504" on a 1080-pixel screen, and is sent with pending-picture
	 * requests.
	 */
	private int tileSize;
	private int tileHeight;
	String tileSizeText;
	private HomePagerAdapter pagerAdapter;
	public ImageLoader2 imageLoader;

	private View headerView;
	private ImageView backButton;
	private TextView editButton;
	private TextView deleteButton;
	private TextView selectAllButton;
	private RelativeLayout bannerLayout;
	ImageView bannerImage;
	ViewPager viewPager;
	DotIndicator dotIndicator;
	private ImageView addButton;
	private TextView addText;
	private TextView ownTabText;
	private TextView followingTabText;
	private ImageView ownTabIcon;
	private ImageView pendingTabIcon;
	private ImageView followingTabIcon;
	private LinearLayout tabBar;
	TextView countText;
	PullToRefreshView refreshView;
	ListView listView;
	View footerView;

	OwnPhotosAdapter ownPhotosAdapter;
	PendingAdapter pendingAdapter;
	FollowingAdapter followingAdapter;

	Handler handler = new Handler();
	/**
	 * initialTab holds the raw intent extra, where -1 also hides the tab bar. tabIndex is the tab
	 * currently shown and picks the branch in switchTab and refreshUserInfo.
	 */
	int initialTab = 0;
	int tabIndex;
	/**
	 * onResume sets this to false and onStop sets it to true.
	 */
	boolean paused = false;

	LoadingDialog progressDialog;
	ConfirmDialog optionDialog;

	/**
	 * When the viewer owns the page, ownPhotos starts with a null entry, so switchTab treats a
	 * size of 0 or 1 as empty.
	 */
	ArrayList ownPhotos;
	ArrayList pendingPhotos;
	ArrayList selectedPhotos;
	ArrayList followingUsers;

	/**
	 * This is set only in initAdapters, when the current user's id equals the shown user's id.
	 * onCreate reads it only after initAdapters has run.
	 */
	private boolean isOwner = false;
	AccountManager userManager;
	UserInfo userInfo;
	PictureModel albumInfo;
	AlbumInfo photoInfo;
	private AccountManager2 photoListManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		this.initData();
		this.initViews();
		this.initAdapters();
		this.bindListeners();

		// The guide runs once: the flag defaults to true and is written false right after the
		// guide starts, so later visits skip it.
		if (this.isOwner) {
			boolean shouldShow = PreferenceManager.getDefaultSharedPreferences(
					this).getBoolean("HomePageGuide", true);
			if (shouldShow) {
				HomePageGuideActivity.start(this);

				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putBoolean("HomePageGuide", false)
						.commit();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The loader is active under this tag while the screen is visible; onStop turns it off.
		if (imageLoader != null)
			imageLoader.setActive("HomePageActivity", true);

		this.paused = false;
		// The load is only requested here. refreshUserInfo then runs at once with whatever user
		// the account manager already holds, without waiting for the callback.
		userManager.loadUserInfo(userInfo.userId, new UserInfoLoadCallback(this));
		refreshUserInfo();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (imageLoader != null)
			imageLoader.setActive("HomePageActivity", false);
		this.paused = true;
	}

	private void initData() {
		// For example, a 1080-pixel-wide screen gives tileSize 360 and tileHeight 360 * 7 / 5 =
		// 504. Multiplying before dividing matters, because integer 7 / 5 would truncate to 1.
		int screenWidth = DisplayUtils.getScreenSize(this)[0];
		int dimen = (screenWidth / 3);
		this.tileSize = dimen;
		this.tileHeight = dimen * 7 / 5;
		this.tileSizeText = this.tileSize + "x" + this.tileHeight;

		this.photoListManager = AppManager.getAccountManager2(getApplicationContext());
		this.userManager = AppManager.getAccountManager(getApplicationContext());
		this.imageLoader = ImageLoader2.getInstance(getApplicationContext(),
				"HomePageActivity", ((TuBarApp) this.getApplication()).getImageCache());
		// Registers four sizes with the shared loader under numeric keys: a 200x200 circle, a
		// square tile, a tall tile, and a 200x200 image with corner radius 12.
		ImageSize size;
		size = new ImageSize();
		size.width = 200;
		size.height = 200;
		size.circle = true;
		this.imageLoader.setImageSize(803, size);
		size = new ImageSize();
		size.width = tileSize;
		size.height = tileSize;
		this.imageLoader.setImageSize(904, size);
		size = new ImageSize();
		size.width = tileSize;
		size.height = tileHeight;
		this.imageLoader.setImageSize(905, size);
		size = new ImageSize();
		size.width = 200;
		size.height = 200;
		size.cornerRadius = 12;
		this.imageLoader.setImageSize(1002, size);

		// initialTab falls back to 0, the own tab, when the extra is absent. userInfo must be in
		// the intent, because it is dereferenced on the next line and throughout the activity.
		this.initialTab = getIntent().getIntExtra("SHOW_BAR_TAG", 0);
		userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
		Log.e("ad", "userInfo     ==  " + userInfo.albumCount);
	}

	private void initViews() {
		backButton = (ImageView) this.findViewById(2131099657);
		editButton = (TextView) this.findViewById(R.id.text_edit);
		deleteButton = (TextView) this.findViewById(R.id.text_delete);
		selectAllButton = (TextView) this.findViewById(R.id.text_select_all);
		refreshView = (PullToRefreshView) this
				.findViewById(R.id.photos_view_photos);
		listView = (ListView) this.findViewById(R.id.list_view_picture);
		// The header is inflated without a parent and added to the list as a header view, so the
		// banner, pager and tab bar scroll with the list items.
		headerView = getLayoutInflater()
				.inflate(R.layout.header_home_page, null);

		// find views in headerView
		bannerLayout = (RelativeLayout) this.headerView
				.findViewById(R.id.layout_album_banner);
		bannerImage = (ImageView) this.headerView
				.findViewById(R.id.image_album_banner);
		viewPager = (ViewPager) this.headerView.findViewById(R.id.view_pager);
		dotIndicator = (DotIndicator) this.headerView
				.findViewById(R.id.indicator);

		addButton = (ImageView) this.headerView
				.findViewById(R.id.image_tab_add);
		addText = (TextView) this.headerView.findViewById(R.id.text_tab_add);
		ownTabIcon = (ImageView) this.headerView
				.findViewById(R.id.image_own_icon);
		ownTabText = (TextView) this.headerView
				.findViewById(R.id.text_tab_own);
		pendingTabIcon = (ImageView) this.headerView
				.findViewById(R.id.image_pending_icon);
		followingTabText = (TextView) this.headerView
				.findViewById(R.id.text_tab_following);
		followingTabIcon = (ImageView) this.headerView
				.findViewById(R.id.image_following_icon);
		tabBar = (LinearLayout) this.headerView.findViewById(R.id.layout_tab);
		countText = (TextView) this.headerView.findViewById(R.id.text_count);

		// footerView is inflated but not attached here; switchTab removes it whenever the list
		// holds more than one footer.
		footerView = getLayoutInflater().inflate(R.layout.footer_of_listveiw,
				null);
		progressDialog = new LoadingDialog(this,
				R.style.dialog_trans_background);

		DisplayMetrics spec = getResources().getDisplayMetrics();
		int width = spec.widthPixels;
		// banner keeps a 16:9 ratio
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.bannerLayout
				.getLayoutParams();
		// For example, a 1080-pixel width gives 1080 * 0.5625 = 607.5, which truncates to a
		// 607-pixel banner.
		params.height = (int) (width * 0.5625F);
		bannerLayout.setLayoutParams(params);

		this.dotIndicator.setCount(2);
		this.dotIndicator.setCurrentIndex(0);
		this.refreshView.setHeaderRefreshEnabled(false);
		this.listView.addHeaderView(this.headerView);

		// This empty image view has bottom padding of 48 dp, converted to pixels by density (144
		// px at density 3.0). It is the list's first footer, which is why switchTab removes
		// footerView only when more than one footer is present.
		ImageView view = new ImageView(this);
		view.setPadding(0, 0, 0, (int) (48.0F * spec.density));
		listView.addFooterView(view);
	}

	private void initAdapters() {
		pagerAdapter = new HomePagerAdapter(this,
				this.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		this.ownPhotos = new ArrayList();
		this.followingUsers = new ArrayList();
		this.pendingPhotos = new ArrayList();

		// Ownership depends on a logged-in current user whose id matches the shown user; with no
		// current user the page is read-only.
		UserInfo user = this.userManager.getCurrentUser();
		if ((user != null) && (user.userId.equals(userInfo.userId))) {
			isOwner = true;
		}

		// Only the owner's list gets the null slot at index 0, and OwnPhotosAdapter also receives
		// isOwner.
		if (isOwner)
			this.ownPhotos.add(null);

		this.ownPhotosAdapter = new OwnPhotosAdapter(this, imageLoader,
				this.ownPhotos, this.isOwner);
		this.followingAdapter = new FollowingAdapter(this, imageLoader,
				this.followingUsers, this.isOwner);
		this.pendingAdapter = new PendingAdapter(this, imageLoader,
				this.pendingPhotos);

		// -1 shows the own tab with the tab bar and add button hidden. Values outside -1..2 leave
		// tabIndex at its default of 0.
		switch (this.initialTab) {
		case -1:
			this.tabIndex = 0;
			tabBar.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
			break;
		case TabOwn:
			this.tabIndex = 0;
			break;
		case TabPending:
			this.tabIndex = 1;
			break;
		case TabFollowing:
			this.tabIndex = 2;
			break;
		}
		// switchTab must run after the three adapters exist, because it sets one of them on the
		// list.
		switchTab();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new HomeBackClickListener(this));
		selectAllButton.setOnClickListener(new SelectAllClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		editButton.setOnClickListener(new EditClickListener(this));
		addButton.setOnClickListener(new AddPhotoClickListener(this));
		addText.setOnClickListener(new AddPhotoTextClickListener(this));

		this.ownTabText.setOnClickListener(new PendingTabClickListener(this));
		this.followingTabText.setOnClickListener(new FollowingTabClickListener(this));

		viewPager.setOnPageChangeListener(new PagePageChangeListener(this));
		viewPager.setOnTouchListener(new PagerTouchListener(this));
		refreshView.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * When the page is the logged-in user's own, the account manager's current user replaces the
	 * intent copy, so counts changed elsewhere show up. For anyone else's page, the intent's
	 * userInfo is kept.
	 */
	final void refreshUserInfo() {
		UserInfo user = this.userManager.getCurrentUser();
		if (user != null && userInfo.userId.equals(user.userId)) {
			userInfo = user;
		}
		// The pager adapter is refreshed so its pages can pick up the updated user.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}

		switch (this.tabIndex) {
		case TabOwn:
			countText.setText("我共有" + userInfo.albumCount + "个图吧");
			break;
		case TabPending:
			countText.setText("我共有" + userInfo.pendingCount + "张待整理的图片");
			break;
		case TabFollowing:
			countText.setText("我围观了" + userInfo.followingCount + "个图吧");
			break;
		}

		// The banner is fetched only when a URL exists; the 480x270 request keeps the same 16:9
		// ratio as the banner layout.
		if (!TextUtils.isEmpty(userInfo.bannerUrl)) {
			imageLoader.loadImage(userInfo.bannerUrl,
					bannerImage,
					480, 270, null,
					new HeaderImageLoadCallback(this));
		}
	}

	/**
	 * Each branch sets the tab icons, the edit, delete and select-all buttons, the list adapter,
	 * the count text and footer refresh for tabIndex. Data is fetched only when the tab's list has
	 * nothing loaded yet.
	 */
	final void switchTab() {
		switch (this.tabIndex) {
		case TabOwn:
			if ((this.listView != null)
					&& (this.listView.getFooterViewsCount() > 1)) {
				if (this.footerView != null)
					this.listView.removeFooterView(footerView);
			}
			ownTabIcon.setVisibility(View.VISIBLE);
			pendingTabIcon.setVisibility(View.INVISIBLE);
			followingTabIcon.setVisibility(View.INVISIBLE);
			if (isOwner)
				editButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
			selectAllButton.setVisibility(View.INVISIBLE);

			this.listView.setAdapter(this.ownPhotosAdapter);
			Log.e("ad", "userInfo     ==  " + userInfo.albumCount);
			countText.setText("我共有" + userInfo.albumCount + "个图吧");
			// A size of 1 counts as empty because the owner's list may hold only the null slot.
			// For a non-owner, a single real album also triggers a reload.
			if ((this.ownPhotos.size() == 1) || (this.ownPhotos.size() == 0)) {
				this.photoListManager.loadAlbums(userInfo, true,
						new OwnAlbumsLoadCallback(this));
			}
			this.refreshView.setFooterRefreshEnabled(false);
			break;
		case TabPending:
			ownTabIcon.setVisibility(View.INVISIBLE);
			pendingTabIcon.setVisibility(View.VISIBLE);
			followingTabIcon.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			selectAllButton.setVisibility(View.VISIBLE);

			this.listView.setAdapter(this.pendingAdapter);
			countText.setText("我共有" + userInfo.pendingCount + "张待整理的图片");
			// Requests 18 pending pictures from AppConfig.pendingAlbumId at the tileSizeText size,
			// and only when none are held yet.
			if (this.pendingPhotos.size() == 0)
				this.userManager.loadPendingPictures(this.tileSizeText, AppConfig.pendingAlbumId, null,
						null, 18, new PhotoListLoadCallback(this));
			refreshView.setFooterRefreshEnabled(true);
			break;
		case TabFollowing:
			// Only footerView is removed, and only if more footers exist than the padding footer
			// added in initViews.
			if (this.listView.getFooterViewsCount() > 1)
				this.listView.removeFooterView(this.footerView);

			ownTabIcon.setVisibility(View.INVISIBLE);
			pendingTabIcon.setVisibility(View.INVISIBLE);
			followingTabIcon.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
			selectAllButton.setVisibility(View.INVISIBLE);

			this.listView.setAdapter(this.followingAdapter);
			countText.setText("我围观了" + userInfo.followingCount + "个图吧");
			// Followed albums load 18 at a time, and only when the list is empty.
			if (this.followingUsers.size() == 0)
				this.userManager.loadFollowingAlbums(userInfo.userId, null, null, 18,
						new FollowingLoadCallback(this));
			refreshView.setFooterRefreshEnabled(true);
			break;
		}
	}

	/**
	 * Lowers the following count by one in three places: the count text, userInfo and LocalStore,
	 * which receives the new count as its third argument.
	 */
	public void decrementFollowing() {
		int count = userInfo.followingCount - 1;
		countText.setText("我围观了" + count + "个图吧");

		userInfo.followingCount = count;
		LocalStore.getInstance(getApplicationContext()).updateCounts(-1, -1, count);
	}

	// ---------------------- upload new pictures
	public void submitUpload(String albumName) {
		// The loading dialog is shown before the upload of selectedPhotos into the named album
		// starts; UploadCallback receives the outcome.
		progressDialog.show();
		AppManager.getUploadManager(getApplicationContext()).upload(this.selectedPhotos,
				albumName, new UploadCallback(this));
	}

	public void openCropper() {
		// Only the owner can open the cropper. Request code 9000 is what onActivityResult matches
		// to start the banner upload.
		if (isOwner) {
			CropImageActivity.start(this,
					9000,
					480, 480);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The dialog is shown before the path is checked. The banner upload starts only when the
		// returned path names a file that exists.
		if (requestCode == 9000) {
			if (data != null) {
				String path = data.getStringExtra("path");
				if (progressDialog != null) {
					progressDialog.show();
				}
				if (!TextUtils.isEmpty(path)) {
					File file = new File(path);
					if (file.exists()) {
						AppManager.getAccountManager2(getApplicationContext())
								.uploadBanner(path, new ImageUploadCallback(this));
					}
				}
			}
		}
		// This test uses resultCode alone, whatever the requestCode. When the result extra is
		// true, the page returns to the own tab, rebuilds ownPhotos with the owner's null slot,
		// hands it to the adapter and reloads the albums.
		if (resultCode == 9001) {
			if ((data != null)
					&& (data.getBooleanExtra("result", false) == true)) {
				tabIndex = 0;
				switchTab();
				ownPhotos = new ArrayList();
				if (isOwner) {
					ownPhotos.add(null);
				}
				ownPhotosAdapter.setData(ownPhotos);
				photoListManager.loadAlbums(userInfo, true,
						new OwnAlbumsLoadCallback(this));
			}
		}
	}

	/**
	 * Shows a toast hint for the given tab index; any other index shows nothing.
	 */
	private void showTabHint(int index) {
		switch (index) {
		case TabOwn:
			TuBarApp.getInstance().showToast(R.string.toast_hint_tab_own);
			break;
		case TabFollowing:
			TuBarApp.getInstance().showToast(R.string.toast_hint_tab_following);
			break;
		case TabPending:
			TuBarApp.getInstance().showToast(R.string.toast_hint_tab_pending);
			break;
		}
	}

	/**
	 * The two extras set here are the ones initData reads back: the tab goes in SHOW_BAR_TAG and
	 * the user in UserInfo.
	 */
	public static void start(Activity activity, UserInfo userInfo, int tabIndex) {
		Intent intent = new Intent(activity, HomePageActivity.class);

		intent.putExtra("SHOW_BAR_TAG", tabIndex);
		intent.putExtra("UserInfo", userInfo);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_no_move1);
	}
}
