/*
 * Builds a friend's home page with a profile header above two pull-to-refresh lists, one tab per
 * list, and starts the data load. onCreate lays out the views, scaling them from the screen size,
 * then attaches the adapters and runs FriendHomeInitTask on a background thread. initCache reads
 * the profile from the launch intent and sets up the image loader and managers. bindListeners
 * wires the buttons and refresh views to helper classes that hold this activity. The active tab is
 * tracked only through which refresh view is VISIBLE, and updateTabState restyles the header from
 * that.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.ImageManager;
import com.valtatix.tubar.manager.account.RequestManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

public class FriendHomeActivity extends BaseActivity {

	/**
	 * Read from the "USER_INFO" extra in initCache and null until then; onResume skips the avatar
	 * load while it is null or has no avatar URL.
	 */
	UserProfile userInfo;
	RequestManager profileManager;
	AccountManager friendManager;
	ImageManager imageManager;
	private LayoutInflater inflater;

	ListView friendListView;
	private ListView fansListView;

	private LinearLayout friendHeaderView;
	LinearLayout tabHeaderView;

	RelativeLayout headerBackground;
	private RelativeLayout avatarLayout;
	private RelativeLayout nameLayout;
	private LinearLayout countLayout;
	private RelativeLayout avatarFrame;
	ImageView avatarView;
	TextView nameText;
	TextView descText;

	private RelativeLayout friendTab;
	private RelativeLayout fansTab;
	private LinearLayout friendTabLayout;
	private LinearLayout fansTabLayout;

	TextView friendCountText;
	TextView fansCountText;

	private TextView friendLabelText;
	private TextView fansLabelText;

	private RelativeLayout friendIndicator;
	private RelativeLayout fansIndicator;

	private Button backButton;
	private Button messageButton;

	MyTubaListAdapter friendAdapter;
	TubaListAdapter fansAdapter;

	PullToRefreshView firstTabRefresh;
	PullToRefreshView secondTabRefresh;
	TextView titleView;

	PictureLoader2 imageLoader;
	/**
	 * The same list instances are handed to the adapters in initAdapters, so filling them changes
	 * what the adapters show.
	 */
	ArrayList friendList;
	ArrayList fansList;

	/**
	 * Created in initAdapters on the thread running onCreate, so postRefresh cannot be used before
	 * init has run.
	 */
	Handler handler;
	AlbumInfo lastItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_home_layout);

		// Views and adapters must exist before loadData starts the background task, because that
		// task is given this activity.
		init();

		loadData();
	}

	private void init() {
		initViews();
		initAdapters();
	}

	private void loadData() {
		FriendHomeInitTask initTask = new FriendHomeInitTask(this);
		// The init task runs on a plain new Thread, off the UI thread.
		new Thread(initTask).start();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		firstTabRefresh = (PullToRefreshView) findViewById(R.id.first_tab_refresh_view);
		secondTabRefresh = (PullToRefreshView) findViewById(R.id.second_tab_refresh_view);

		firstTabRefresh.setRefreshEnabled(false);
		firstTabRefresh.setVisibility(View.VISIBLE);
		secondTabRefresh.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.header_title);

		friendListView = (ListView) findViewById(R.id.first_tab_list_view);
		fansListView = (ListView) findViewById(R.id.second_tab_list_view);
		
		// Inflated with a null parent, so the header's own root layout params take effect only
		// once a ListView attaches it.
		friendHeaderView = (LinearLayout) inflater.inflate(R.layout.friend_header_layout, null);
		headerBackground = (RelativeLayout) friendHeaderView.findViewById(R.id.header_background);
		backButton = (Button) findViewById(R.id.left_button);
		
		avatarLayout = (RelativeLayout) friendHeaderView.findViewById(R.id.avatar_layout);
		nameLayout = (RelativeLayout) friendHeaderView.findViewById(R.id.name_layout);
		countLayout = (LinearLayout) friendHeaderView.findViewById(R.id.count_layout);
		avatarFrame = (RelativeLayout) friendHeaderView.findViewById(R.id.avatar_frame);
		avatarView = (ImageView) friendHeaderView.findViewById(R.id.avatar_icon);
		nameText = (TextView) friendHeaderView.findViewById(R.id.name_text);
		descText = (TextView) friendHeaderView.findViewById(R.id.desc_text);
		friendTab = (RelativeLayout) friendHeaderView.findViewById(R.id.friend_tab);
		fansTab = (RelativeLayout) friendHeaderView.findViewById(R.id.fans_tab);
		friendTabLayout = (LinearLayout) friendHeaderView.findViewById(R.id.friend_tab_layout);
		fansTabLayout = (LinearLayout) friendHeaderView.findViewById(R.id.fans_tab_layout);
		friendCountText = (TextView) friendHeaderView.findViewById(R.id.friend_count_text);
		fansCountText = (TextView) friendHeaderView.findViewById(R.id.fans_count_text);
		friendLabelText = (TextView) friendHeaderView.findViewById(R.id.friend_text);
		fansLabelText = (TextView) friendHeaderView.findViewById(R.id.fans_text);
		friendCountText.setText("0");
		fansCountText.setText("0");
		friendIndicator = (RelativeLayout) friendHeaderView.findViewById(R.id.friend_indicator);
		fansIndicator = (RelativeLayout) friendHeaderView.findViewById(R.id.fans_indicator);

		int[] windowSize = DeviceHelper.getScreenSize(getApplicationContext());
		// On a 1080x1920 screen: marginWidth = 108, leftWidth = 270 + 54 = 324, rightWidth = 756.
		int marginWidth = windowSize[0] / 10;
		int leftWidth = windowSize[0] / 4 + marginWidth / 2;
		int rightWidth = windowSize[0] - leftWidth;

		int height = windowSize[1] / 3;
		int avatarHeight = height / 4;
		int nameHeight = height - avatarHeight;
		// Same screen: height = 640, avatarHeight = 160, nameHeight = 480, tabHeight = 120.
		int tabHeight = nameHeight / 4;

		LinearLayout.LayoutParams lParams;
		RelativeLayout.LayoutParams rParams;

		// 调整头部背景的尺寸
		lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		headerBackground.setLayoutParams(lParams);

		// 调整头像布局尺寸
		rParams = (RelativeLayout.LayoutParams) avatarLayout.getLayoutParams();
		if (rParams != null) {
			rParams.height = avatarHeight;
			avatarLayout.setLayoutParams(rParams);
		}

		// 调整名称和描述布局尺寸
		rParams = (RelativeLayout.LayoutParams) nameLayout.getLayoutParams();
		if (rParams != null) {
			rParams.height = nameHeight;
			nameLayout.setLayoutParams(rParams);
		}

		// 调整数字标签的尺寸
		rParams = (RelativeLayout.LayoutParams) countLayout.getLayoutParams();
		if (rParams != null) {
			rParams.width = leftWidth;
			rParams.height = nameHeight;
			rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			countLayout.setLayoutParams(rParams);
		}

		// 调整头像边框尺寸
		lParams = (LinearLayout.LayoutParams) avatarFrame.getLayoutParams();
		if (lParams != null) {
			// Integer division happens first, so 324 gives 5 * 54 = 270, and the frame is made
			// square from that width.
			lParams.width = 5 * (leftWidth / 6);
			lParams.height = lParams.width;
			lParams.gravity = Gravity.CENTER;
			avatarFrame.setLayoutParams(lParams);
		}

		// 调整头像尺寸
		rParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
		if (rParams != null) {
			rParams.width = 5 * (leftWidth / 6);
			rParams.height = rParams.width;
			// Same size as the frame, with a 2 px margin on each side inside it.
			rParams.setMargins(2, 2, 2, 2);
			rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			avatarView.setLayoutParams(rParams);
		}

		// 调整分组标签的长度
		rParams = (RelativeLayout.LayoutParams) friendTab.getLayoutParams();
		if (rParams != null) {
			// With rightWidth 756 each tab is 252 + 20 = 272 wide.
			rParams.width = rightWidth / 3 + 20;
			friendTab.setLayoutParams(rParams);
		}
		rParams = (RelativeLayout.LayoutParams) fansTab.getLayoutParams();
		if (rParams != null) {
			rParams.width = rightWidth / 3 + 20;
			fansTab.setLayoutParams(rParams);
		}

		rParams = (RelativeLayout.LayoutParams) friendTabLayout.getLayoutParams();
		if (rParams != null) {
			// With rightWidth 756 and marginWidth 108 this is 702 / 3 + 20 = 254.
			rParams.width = (rightWidth - marginWidth / 2) / 3 + 20;
			// Short tabs get a larger factor: on a 480x800 screen tabHeight is 50, giving 95;
			// tabHeight 120 gives 192.
			if (tabHeight < 55) {
				rParams.height = (int) (tabHeight * 1.9);
			} else {
				rParams.height = (int) (tabHeight * 1.6);
			}
			friendTabLayout.setLayoutParams(rParams);
			// Both layouts receive the same LayoutParams object taken from friendTabLayout, so
			// they always get one shared size.
			fansTabLayout.setLayoutParams(rParams);
		}

		// 调整标签指示器尺寸
		rParams = (RelativeLayout.LayoutParams) friendIndicator.getLayoutParams();
		if (rParams != null) {
			// 3 px strips; with the 1080-wide example they are 224 and 228 wide.
			rParams.width = (rightWidth - marginWidth / 2) / 3 - 10;
			rParams.height = 3;
			friendIndicator.setLayoutParams(rParams);
		}
		rParams = (RelativeLayout.LayoutParams) fansIndicator.getLayoutParams();
		if (rParams != null) {
			rParams.width = (rightWidth - marginWidth / 2) / 3 - 6;
			rParams.height = 3;
			fansIndicator.setLayoutParams(rParams);
		}

		// Holds messageButton and stays GONE, so it takes no space in the list.
		tabHeaderView = (LinearLayout) inflater.inflate(R.layout.fans_header_layout, null);
		messageButton = (Button) tabHeaderView.findViewById(R.id.edit_button);

		ImageView divider = new ImageView(this);
		divider.setBackgroundResource(R.drawable.divider_line_horizontal);
		divider.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 3));
		// Added after the header content, so the divider is the header's last child.
		friendHeaderView.addView(divider);
		// Header order matters: the profile header comes first, then the hidden tab header.
		friendListView.addHeaderView(friendHeaderView);
		tabHeaderView.setVisibility(View.GONE);
		friendListView.addHeaderView(tabHeaderView);

		// The same profile header is also given to the fans list, so it appears above whichever
		// tab list is shown.
		fansListView.addHeaderView(friendHeaderView);

		// Runs last because the first refresh view was set VISIBLE above, which selects the
		// friend-tab styling.
		updateTabState();
	}

	private void initAdapters() {
		handler = new Handler();

		friendList = new ArrayList();
		fansList = new ArrayList();

		// Both adapters start empty; their image loader is set later in initCache.
		friendAdapter = new MyTubaListAdapter(this, friendList);
		fansAdapter = new TubaListAdapter(this, fansList);

		friendListView.setAdapter(friendAdapter);
		fansListView.setAdapter(fansAdapter);
	}

	/**
	 * 图片缓存管理器初始化
	 */
	final void initCache() {
		// Square configs are one third of the screen width, e.g. 360 px on a 1080-wide screen.
		int[] windowSize = DeviceHelper.getScreenSize(getApplicationContext());

		imageLoader = PictureLoader2.create(getApplicationContext(), "FriendHomeActivity",
				((TuBarApp) getApplication()).getScreenSize());

		ImageConfig config;

		config = new ImageConfig();
		config.width = windowSize[0] / 3;
		config.height = config.width;
		// Only the 803 config asks for a circular crop; onResume uses it for the avatar.
		config.circleCrop = true;
		imageLoader.setSizeConfig(803, config);

		config = new ImageConfig();
		config.width = windowSize[0] / 3;
		config.height = (windowSize[0] / 3);
		imageLoader.setSizeConfig(904, config);

		// The "FriendHomeActivity" key is also used in onResume and onStop to switch this loader
		// on and off.
		imageLoader.setActive("FriendHomeActivity", true);

		profileManager = AppManager.getRequestManager(getApplicationContext());
		friendManager = AppManager.getAccountManager(getApplicationContext());
		imageManager = AppManager.getImageManager(getApplicationContext());

		friendAdapter.setImageLoader(imageLoader);
		fansAdapter.setImageLoader(imageLoader);

		// 获取用户信息
		Intent intent = getIntent();
		if (intent != null) {
			// 初始化参数
			userInfo = (UserProfile) intent.getSerializableExtra("USER_INFO");

			if (userInfo != null) {
				// 统计点击用户数据
				EventReporter.getInstance().reportHomepageIcon(getApplicationContext(), userInfo.name);
			}
		}
	}

	/**
	 * 绑定事件监听器
	 */
	final void bindListeners() {
		// Each listener receives this activity; the second refresh view also gets a footer
		// load-more listener, the first does not.
		backButton.setOnClickListener(new FinishClickListener2(this));
		messageButton.setOnClickListener(new FriendFollowClickListener(this));
		firstTabRefresh.setOnHeaderRefreshListener(new FriendHomeRefreshListener(this));
		secondTabRefresh.setOnHeaderRefreshListener(new FriendHomeSinaRefreshListener(this));
		secondTabRefresh.setOnFooterRefreshListener(new FriendHomeLoadMoreListener(this));
		friendTabLayout.setOnClickListener(new FriendHomeSearchClickListener(this));
		fansTabLayout.setOnClickListener(new FriendHomeCloseSearchClickListener(this));
	}

	/**
	 * The profile travels as a Serializable extra under "USER_INFO", which initCache reads back.
	 */
	public static void launch(Context context, UserProfile userInfo) {
		Intent intent = new Intent(context, FriendHomeActivity.class);
		intent.putExtra("USER_INFO", userInfo);
		context.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (imageLoader != null) {
			// Reactivates the loader that onStop paused; the null check covers a resume before
			// initCache has run.
			imageLoader.setActive("FriendHomeActivity", true);
		}

		if (userInfo != null && !TextUtils.isEmpty(userInfo.avatarUrl)) {
			// Uses the circular 803 size config and reports back through AvatarLoadCallback.
			imageLoader.displayFit(userInfo.avatarUrl, avatarView, 803, null, new AvatarLoadCallback(
					this));
		}

		// Queued on every resume, so the tab refresh repeats each time the screen returns to the
		// foreground.
		postRefresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (imageLoader != null) {
			// Pauses the loader under the same key used when it was activated.
			imageLoader.setActive("FriendHomeActivity", false);
		}

		if (friendAdapter != null) {
			// Each list is recycled only when its adapter exists, i.e. after initAdapters has run.
			DeviceHelper.recycleView(friendListView);
		}

		if (fansAdapter != null) {
			DeviceHelper.recycleView(fansListView);
		}
	}

	final void showTip(int content) {
		// Codes 0, 1 and 2 each show one toast; any other value shows nothing.
		switch (content) {
		// 登陆提示
		case 0: {
			TuBarApp.getInstance().showResourceToast(R.string.message_login_comment, R.drawable.right_tip_photo);
		}
			break;

		// 私信提示
		case 1: {
			TuBarApp.getInstance().showMessageToast(R.string.message_give_up_message);
		}
			break;

		// 约会提示
		case 2: {
			TuBarApp.getInstance().showMessageToast(R.string.message_give_up_appointment);
		}
			break;
		}
	}

	final void postRefresh() {
		// Posting defers the runnable until the main thread finishes its current work, even when
		// called from the main thread.
		handler.post(new FriendHomeTabRunnable(this));
	}

	final void updateTabState() {
		// The tab is chosen by visibility alone; if neither refresh view is VISIBLE, the styling
		// is left as it is.
		if (firstTabRefresh.getVisibility() == View.VISIBLE) {
			friendTabLayout.setBackgroundResource(R.drawable.bottom_bar_tab_indicator_main);
			fansTabLayout.setBackgroundResource(R.drawable.bottom_bar_tab_indicator_rest);
			friendIndicator.setVisibility(View.VISIBLE);
			fansIndicator.setVisibility(View.INVISIBLE);
			// The selected tab gets the lighter text color and its indicator; the other tab is
			// dimmed with its indicator hidden.
			friendCountText.setTextColor(Color.parseColor("#d4d4d4"));
			friendLabelText.setTextColor(Color.parseColor("#d4d4d4"));
			fansLabelText.setTextColor(Color.parseColor("#939393"));
			fansCountText.setTextColor(Color.parseColor("#939393"));
		} else if (secondTabRefresh.getVisibility() == View.VISIBLE) {
			friendTabLayout.setBackgroundResource(R.drawable.bottom_bar_tab_indicator_rest);
			fansTabLayout.setBackgroundResource(R.drawable.bottom_bar_tab_indicator_main);
			friendIndicator.setVisibility(View.INVISIBLE);
			fansIndicator.setVisibility(View.VISIBLE);
			friendCountText.setTextColor(Color.parseColor("#939393"));
			friendLabelText.setTextColor(Color.parseColor("#939393"));
			fansLabelText.setTextColor(Color.parseColor("#d4d4d4"));
			fansCountText.setTextColor(Color.parseColor("#d4d4d4"));
		}
	}
}
