/*
 * Shows one category's albums in a pull-to-refresh ListView, under a header that an animation can
 * slide away. onCreate sets things up in a fixed order: initCache reads the intent extras and
 * builds the image loader, initViews binds the layout, setupAdapter needs both of those, and
 * setupListeners attaches helper listeners, each built with this activity, to the list, buttons
 * and refresh view. loadLatest fetches the first page and loadMore fetches the page after the last
 * loaded album, with callback objects taking the results. The animation callbacks read
 * headerHidden and clear animating.
 */
package com.valtatix.tubar.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.service.SettingsStore;
import com.valtatix.tubar.manager.service.UserStateManager;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.view.setting.ClassficationGuideActivity;

import java.util.ArrayList;

public class ClassificationActivity extends BaseActivity implements AnimationListener {

	protected VelocityTracker velocityTracker;
	ListView listView;
	LinearLayout headerLayout;
	LinearLayout contentLayout;
	private TextView errorText;

	PullToRefreshView refreshView;
	private ImageView refreshButton;
	ImageView backButton;
	TextView titleText;
	/**
	 * Both animation callbacks branch on headerHidden: true means the running animation is hiding
	 * the header. animating goes back to false when any animation ends.
	 */
	boolean headerHidden = false;
	boolean animating = false;

	float startX = 0;
	float startY = 0;

	ClassificationAdapter categoryAdapter;
	String categoryId;
	String categoryName;
	ImageLoader2 imageCache;
	Handler handler;
	private float density;

	/**
	 * Must run before setupAdapter, which takes imageCache and sets the title from categoryName.
	 * Size key 900 is a square a third of the screen width, so a 1080 px wide screen gives 360 x
	 * 360; key 901 is a fixed 100 x 100 px.
	 */
	private void initCache() {
		handler = new Handler();
		imageCache = ImageLoader2.create(getApplicationContext(), "ClassificationView", ((TuBarApp) getApplication()).getCachePath());
		ImageSize size = new ImageSize();
		size.width = getResources().getDisplayMetrics().widthPixels / 3;
		size.height = size.width;
		imageCache.setSize(900, size);
		size = new ImageSize();
		size.width = 100;
		size.height = 100;
		imageCache.setSize(901, size);

		// These are the keys that launch writes; if the activity is started some other way, both
		// fields are null.
		categoryId = getIntent().getStringExtra("CATEGORY_ID_TAG");
		categoryName = getIntent().getStringExtra("CATEGORY_NAME_TAG");
		density=getResources().getDisplayMetrics().density;
	}

	/**
	 * Puts the id and name under the keys initCache reads, then plays the scale animations instead
	 * of the default transition.
	 */
	public static void launch(Activity activity, String categoryId, String categoryName) {
		Intent intent = new Intent(activity, ClassificationActivity.class);
		intent.putExtra("CATEGORY_ID_TAG", categoryId);
		intent.putExtra("CATEGORY_NAME_TAG", categoryName);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	private void initViews() {
		listView = (ListView) this.findViewById(R.id.list);
		headerLayout = (LinearLayout) this.findViewById(R.id.page_header);
		contentLayout = (LinearLayout) this.findViewById(R.id.pull_down_to_refresh);
		errorText = (TextView) this.findViewById(R.id.loading_error);
		refreshView = (PullToRefreshView) this.findViewById(R.id.pull_to_refresh);
		refreshButton = (ImageView) this.findViewById(R.id.category_refresh);
		backButton = (ImageView) this.findViewById(R.id.category_back);
		titleText = (TextView) this.findViewById(R.id.header_title);

		SpannableStringBuilder style = new SpannableStringBuilder("貌似您的网络不给力啊，刷新一下试试吧");
		// Highlights characters 11 up to 15 of the error message (end exclusive, so four
		// characters); the offsets must stay inside the string if the text changes.
		style.setSpan(new BackgroundColorSpan(android.graphics.Color.parseColor("#f4b30a")), 11, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		errorText.setText(style);
	}

	private void setupAdapter() {
		titleText.setText(categoryName);
		categoryAdapter = new ClassificationAdapter(ClassificationActivity.this, imageCache, SettingsStore.getInstance()
				.getDisplayMode(ClassificationActivity.this), refreshView);
		listView.setAdapter(categoryAdapter);
		listView.setOnScrollListener(new ClassificationScrollListener(this));
	}

	private void setupListeners() {
		UserStateManager.getInstance().addListener(new ClassificationUserStateListener(this));
		backButton.setOnClickListener(new ClassificationBackListener(this));
		refreshButton.setOnClickListener(new ClassificationRefreshListener(this));
		refreshView.addListener(new ClassificationPullDownListener(this));
		refreshView.addListener(new ClassificationPullUpListener(this));

		listView.setOnTouchListener(new ClassificationTouchListener(this));
	}

	/**
	 * First page for this category: the middle arguments are empty and the page size is 20.
	 */
	final void loadLatest() {
		AppManager.getInstance(getApplicationContext()).fetchList(categoryId, "", "", 20, DisplayUtils.getToken(this),
				new ClassificationLatestCallback(this));
	}

	/**
	 * Pages on from the last loaded album, whose id goes in as untilId, with a page size of 18.
	 * The adapter must hold at least one item, because on an empty list get(-1) throws
	 * IndexOutOfBoundsException.
	 */
	final void loadMore() {
		ArrayList<AlbumInfo> items = categoryAdapter.getItems();
		String untilId = items.get(items.size() - 1).id;
		AppManager.getInstance(getApplicationContext()).fetchList(categoryId, "", untilId, 18, DisplayUtils.getToken(this),
				new ClassificationMoreCallback(this));
	}

	/**
	 * Animation listener methods
	 */

	@Override
	public void onAnimationEnd(Animation animation) {
		// After a hide animation the header is left GONE so it stops taking space; after a show
		// animation it stays visible from onAnimationStart.
		if (headerHidden) {
			headerLayout.setVisibility(View.GONE);
		}
		animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The header is made visible first so that a show animation starting from GONE is drawn.
		// Hiding pulls the top margin up by 42.6 dp: density 2.0 gives 85.2, cast to 85, so -85
		// px. Showing puts the margin back to 0.
		headerLayout.setVisibility(View.VISIBLE);
		if (headerHidden) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
			params.topMargin = -(int) (density * 42.6);
			headerLayout.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
			params.topMargin = 0;
			headerLayout.setLayoutParams(params);
		}

	}

	/**
	 * activity life-cycle methods
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classification);
		initCache();
		initViews();
		setupAdapter();
		setupListeners();

		// Called after setupListeners, so the pull listeners are already registered when the
		// refresh starts.
		refreshView.startRefresh();
		// The guide opens only on the first visit: the flag defaults to true and is set to false
		// at once, and commit() writes it synchronously.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ClassficationGuide", true)) {
			ClassficationGuideActivity.start(this);
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("ClassficationGuide", false).commit();

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Turns the "ClassificationView" loader group back on after onStop switched it off, and
		// redraws the rows, since onStop recycled the list and released the adapter.
		if (imageCache != null)
			imageCache.setActive("ClassificationView", true);
		if (categoryAdapter != null)
			categoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStop() {
		// Switches off the same loader name used in initCache, then frees the list and adapter
		// resources; onResume reverses the first step and redraws.
		if (imageCache != null)
			imageCache.setActive("ClassificationView", false);
		DisplayUtils.recycle(listView);
		categoryAdapter.release();
		super.onStop();
	}
}
