/*
 * Runs the feed tab, which has the same pull-to-refresh list, header animation and paging as the
 * category screen but is a fragment and has no category. onCreateView only inflates and binds
 * views. onActivityCreated does the rest, and only when the host is MainActivity, because the
 * cache and adapter need the activity. loadLatest picks its page size from the connection type,
 * loadMore pages on from the last album's id, and callbacks built with this fragment take the
 * results. onDestroyView removes the user-state listener that setupListeners added.
 */
package com.valtatix.tubar.view.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.service.ContentSettings;
import com.valtatix.tubar.manager.service.SettingsStore;
import com.valtatix.tubar.manager.service.UserStateManager;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.view.setting.FeedGuideActivity;

import java.util.ArrayList;

public class FeedFragment extends BaseFragment implements AnimationListener {

	protected VelocityTracker velocityTracker;
	ListView listView;
	LinearLayout contentLayout;
	private TextView errorText;

	PullToRefreshView refreshView;
	LinearLayout headerLayout;
	ImageView backButton;
	private ImageView refreshButton;

	/**
	 * Both animation callbacks read headerHidden: true means the header is being hidden. animating
	 * drops back to false when an animation ends.
	 */
	boolean headerHidden = false;
	boolean animating = false;

	float startX = 0;
	float startY = 0;

	FeedAdapter adapter;
	ImageLoader2 imageCache;
	Handler handler;
	private float density;
	private ContentSettings settingsManager;

	/**
	 * Uses the host activity, so it runs only from onActivityCreated. Key 900 is a square a third
	 * of the screen width and key 901 is a fixed 100 x 100 px, the same keys
	 * ClassificationActivity sets on its own loader.
	 */
	private void initCache() {
		handler = new Handler();
		imageCache = ImageLoader2.create(getActivity().getApplicationContext(), "FeedFragment", ((TuBarApp) getActivity().getApplication()).getCachePath());
		ImageSize size = new ImageSize();
		size.width = getResources().getDisplayMetrics().widthPixels / 3;
		size.height = size.width;
		imageCache.setSize(900, size);
		size = new ImageSize();
		size.width = 100;
		size.height = 100;
		imageCache.setSize(901, size);
		density = getResources().getDisplayMetrics().density;
	}

	/**
	 * Called from onCreateView with the inflated root, so every lookup goes through that view
	 * rather than through the activity.
	 */
	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.list);
		contentLayout = (LinearLayout) view.findViewById(R.id.pull_down_to_refresh);
		errorText = (TextView) view.findViewById(R.id.loading_error);
		refreshView = (PullToRefreshView) view.findViewById(R.id.pull_to_refresh);
		headerLayout = (LinearLayout) view.findViewById(R.id.page_header);
		refreshButton = (ImageView) view.findViewById(R.id.category_refresh);
		backButton = (ImageView) view.findViewById(R.id.category_back);

		SpannableStringBuilder style = new SpannableStringBuilder("貌似您的网络不给力啊，刷新一下试试吧");
		// Highlights characters 11 up to 15 of the error message (end exclusive).
		style.setSpan(new BackgroundColorSpan(android.graphics.Color.parseColor("#f4b30a")), 11, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		errorText.setText(style);
	}

	private void setupAdapter() {
		settingsManager = ContentSettings.getInstance(getActivity());
		// Needs imageCache and refreshView, so initViews and initCache must already have run.
		adapter = new FeedAdapter(getActivity(), imageCache, SettingsStore.getInstance().getDisplayMode(getActivity()), refreshView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new FeedScrollListener(this));
	}

	private void setupListeners() {
		UserStateManager.getInstance().addListener(new FeedUserStateListener(this));
		backButton.setOnClickListener(new FeedBackListener(this));
		refreshButton.setOnClickListener(new FeedRefreshListener(this));
		refreshView.addListener(new FeedPullDownListener(this));
		refreshView.addListener(new FeedPullUpListener(this));
		listView.setOnTouchListener(new FeedTouchListener(this));
	}

	final void loadLatest() {
		// Asks for 20 albums on Wi-Fi and 10 otherwise, with an empty untilId.
		int count = DisplayUtils.isWifi(getActivity()) ? 20 : 10;
		AppManager.getInstance(getActivity().getApplicationContext()).fetchFeed("", "", count, DisplayUtils.getToken(getActivity()),
				new FeedLatestCallback(this));
	}

	final void loadMore() {
		// The adapter must not be empty: the last album's id becomes the untilId for the next 18
		// items, and get(-1) throws on an empty list.
		ArrayList<AlbumInfo> items = adapter.getItems();
		String untilId = items.get(items.size() - 1).id;
		Log.e("ad", "untilId          ==      " + untilId);
		AppManager.getInstance(getActivity().getApplicationContext()).fetchFeed("", untilId, 18,
				DisplayUtils.getToken(getActivity()), new FeedMoreCallback(this));
	}

	/**
     * Animation listener methods
     */
	@Override
	public void onAnimationEnd(Animation animation) {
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
		// Hiding moves it up by 42.6 dp: density 3.0 gives 127.8, cast to 127, so -127 px. Showing
		// resets the margin to 0.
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
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View trendingLayout = inflater.inflate(R.layout.fragment_feed, container, false);
		initViews(trendingLayout);
		return trendingLayout;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the listener added in setupListeners, so the user-state manager stops calling into
		// this fragment once its views are gone.
		UserStateManager.getInstance().removeListener();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Under any other host all setup is skipped and the adapter and cache stay null. The order
		// matters: the adapter takes the cache, the listeners use the adapter's list, and
		// startRefresh comes after the pull listeners are registered. The guide opens once, then
		// its flag is saved as false.
		if (MainActivity.class.isInstance(getActivity())) {
			initCache();
			setupAdapter();
			setupListeners();
			refreshView.startRefresh();
			if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("FeedGuide", true)) {
				FeedGuideActivity.start(getActivity());
				PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("FeedGuide", false).commit();

			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
