/*
 * Shows the signed-in user's page: a profile header over three PullToRefreshView lists, of which
 * only one is visible at a time. onCreate sets up the image loader, views, adapters and listeners.
 * It then reads the intent's mode to choose the visible list and calls headerRefreshing on that
 * list. Tab clicks, pulls and load-more go to the listener classes. updateTabStyles marks the tab
 * that matches the visible list, and showTitleForTab reports a load that brought nothing.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.RequestManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.UserProfile;

import java.util.ArrayList;

/**
 * The user's own page: profile header over three tabs, the tubas created, the tubas followed and
 * the pictures liked. start's mode picks the tab shown first.
 */
public class MyView extends BaseActivity {

	Handler handler;
	AccountManager accountManager;
	RequestManager barManager;
	PictureLoader2 imageLoader;
	UserProfile currentAccount;
	UserProfile selectedAccount;
	AlbumInfo selectedBar;
	Post lastPost;
	String cellSize;
	ImageView avatarView;
	ImageView typeView;
	TextView nameText;
	TextView numberText;
	TextView firstCountText;
	TextView secondCountText;
	TextView thirdCountText;
	private TextView titleText;
	private View firstTab;
	private View secondTab;
	private View thirdTab;
	PullToRefreshView pullRefreshFirst;
	PullToRefreshView pullRefreshSecond;
	PullToRefreshView pullRefreshThird;
	ArrayList firstItems = new ArrayList();
	ArrayList secondItems = new ArrayList();
	ArrayList thirdItems = new ArrayList();
	MyTubaListAdapter firstAdapter;
	TubaListAdapter secondAdapter;
	ImageGridAdapter thirdAdapter;

	/**
	 * The mode travels in the "mode" extra: 0 for the first list, 1 for the second, 2 for the
	 * third.
	 */
	public static void start(Activity activity, int mode) {
		Intent intent = new Intent(activity, MyView.class);
		intent.putExtra("mode", mode);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_my_info);
		// Bound to the main thread, which is where onCreate runs.
		handler = new Handler();
		accountManager = AppManager.getAccountManager(getApplicationContext());
		barManager = AppManager.getRequestManager(getApplicationContext());
		// Read once here; a later account change is not seen by this screen.
		cellSize = accountManager.getUserId();
		imageLoader = PictureLoader2.create(getApplicationContext(), "MyView", ((TuBarApp) getApplication()).getScreenSize());
		ImageConfig avatarConfig = new ImageConfig();
		// Config 803 is the avatar: a square a third of the display width, cropped to a circle.
		// 1080 pixels give 360 by 360, and 1000 give 333 because integer division drops the
		// remainder.
		avatarConfig.width = getResources().getDisplayMetrics().widthPixels / 3;
		avatarConfig.height = avatarConfig.width;
		avatarConfig.circleCrop = true;
		imageLoader.setSizeConfig(803, avatarConfig);

		avatarView = (ImageView) findViewById(R.id.avatar_icon);
		typeView = (ImageView) findViewById(R.id.badge_type_icon);
		nameText = (TextView) findViewById(R.id.name_text);
		numberText = (TextView) findViewById(R.id.info_text_count);
		titleText = (TextView) findViewById(R.id.header_title);
		firstCountText = (TextView) findViewById(R.id.tvTubaNum);
		secondCountText = (TextView) findViewById(R.id.tvOnLookNum);
		thirdCountText = (TextView) findViewById(R.id.tvLoveNum);
		firstTab = findViewById(R.id.rlTagOne);
		secondTab = findViewById(R.id.rlTagTwo);
		thirdTab = findViewById(R.id.rlTagThree);
		pullRefreshFirst = (PullToRefreshView) findViewById(R.id.viewTuba);
		pullRefreshSecond = (PullToRefreshView) findViewById(R.id.viewOnlook);
		pullRefreshThird = (PullToRefreshView) findViewById(R.id.viewLove);

		// Each adapter is built on one of the three item lists, and all three share one image
		// loader.
		firstAdapter = new MyTubaListAdapter(this, firstItems);
		firstAdapter.setImageLoader(imageLoader);
		((ListView) findViewById(R.id.lvMyTubar)).setAdapter(firstAdapter);
		secondAdapter = new TubaListAdapter(this, secondItems);
		secondAdapter.setImageLoader(imageLoader);
		((ListView) findViewById(R.id.lvOnLook)).setAdapter(secondAdapter);
		thirdAdapter = new ImageGridAdapter(this, thirdItems);
		thirdAdapter.setImageLoader(imageLoader);
		((ListView) findViewById(R.id.lvLove)).setAdapter(thirdAdapter);

		findViewById(R.id.left_button).setOnClickListener(new MyViewCloseListener(this));
		findViewById(R.id.btnUpload).setOnClickListener(new MyViewGetPhotoListener(this));
		findViewById(R.id.new_album_layout).setOnClickListener(new MyViewCreateAlbumListener(this));
		firstTab.setOnClickListener(new FirstTabClickListener(this));
		secondTab.setOnClickListener(new SecondTabClickListener(this));
		thirdTab.setOnClickListener(new MyViewRefreshClickListener(this));
		// The first list has only a header listener and so no load-more; the second and third also
		// handle footer pulls.
		pullRefreshFirst.setOnHeaderRefreshListener(new MyViewPullRefreshListener(this));
		pullRefreshSecond.setOnHeaderRefreshListener(new MyViewPullDownListener(this));
		pullRefreshSecond.setOnFooterRefreshListener(new MyViewLoadMoreListener(this));
		pullRefreshThird.setOnHeaderRefreshListener(new ThirdRefreshListener(this));
		pullRefreshThird.setOnFooterRefreshListener(new ThirdLoadListener(this));

		// Mode defaults to 0 when the extra is missing. A value outside 0 to 2 hides all three
		// lists and leaves no tab selected.
		int mode = getIntent().getIntExtra("mode", 0);
		pullRefreshFirst.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
		pullRefreshSecond.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
		pullRefreshThird.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
		// Called after the visibility changes, because it reads them to decide which tab to
		// select.
		updateTabStyles();
		// The profile loads first; its result loads the tab shown.
		(mode == 0 ? pullRefreshFirst : mode == 1 ? pullRefreshSecond : pullRefreshThird).headerRefreshing();
	}

	/** Marks the tab whose list is shown. */
	final void updateTabStyles() {
		// Selection follows visibility, so code that switches lists has to call this after
		// changing them.
		firstTab.setSelected(pullRefreshFirst.getVisibility() == View.VISIBLE);
		secondTab.setSelected(pullRefreshSecond.getVisibility() == View.VISIBLE);
		thirdTab.setSelected(pullRefreshThird.getVisibility() == View.VISIBLE);
	}

	/** Tells why a tab's list did not load: 2 is the end of the list, anything else a failure. */
	final void showTitleForTab(int errorCode) {
		// Only code 2 is told apart; every other value, including 0, gets the no-connection
		// message.
		if (errorCode == 2) {
			TuBarApp.getInstance().showMessageToast(R.string.at_end_of_feed);
		} else {
			TuBarApp.getInstance().showMessageToast(R.string.network_no_connection);
		}
	}
}
