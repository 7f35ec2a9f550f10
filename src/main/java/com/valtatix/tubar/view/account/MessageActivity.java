/*
 * Shows a screen with two pull-to-refresh panels, one holding a message list and one holding a
 * list of users, plus a reply panel for sending a private message to one user. onCreate runs
 * initData, findViews, initAdapters and bindListeners in that order. initData reads the intent
 * extras and configures the shared image loader. findViews uses the noticeMode flag set there to
 * choose which tab is styled as selected and which panel starts visible, and initAdapters uses
 * chatUser to open or hide the reply panel. Listener objects receive the activity itself and work
 * on its package-visible fields, and the chat bubble bitmaps live only between onResume and
 * onStop.
 */
package com.valtatix.tubar.view.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.manager.local.LocalStore;
import com.valtatix.tubar.model.MessageInfo;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.view.main.MainActivity;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {

	private ImageView avatarView;
	PullToRefreshView topRefreshView;

	private ListView messageList;
	PullToRefreshView bottomRefreshView;

	ListView replyList;
	LinearLayout leftTabLayout, rightTabLayout, replyPanel;
	EditText replyInput;
	TextView leftTabText, rightTabText;
	private TextView replyHint;
	private Button sendButton;

	/**
	 * Backs messageAdapter; the same list instance is handed to the adapter again in onResume
	 * through setMessages.
	 */
	ArrayList<MessageInfo> messages;
	MessageAdapter messageAdapter;

	/**
	 * Holds the UserInfo rows shown by replyAdapter; it starts empty each time initAdapters runs.
	 */
	ArrayList<UserInfo> barList;
	ReplyAdapter replyAdapter;

	AccountManager apiClient;
	private ImageLoader2 imageCache;

	/**
	 * The recipient of a private message, taken from the "key_user" extra or set by replyTo, whose
	 * name goes into the reply hint.
	 */
	UserInfo chatUser;
	/**
	 * Both are reset to null each time initAdapters runs.
	 */
	MessageInfo selectedMessage, pendingMessage;
	/**
	 * Created as a field, so it is bound to the Looper of the thread that constructs the activity.
	 */
	Handler handler = new Handler();

	/**
	 * Decoded in onResume and recycled and nulled in onStop, so they are only valid while the
	 * activity is between those two calls.
	 */
	private Bitmap leftBitmap, rightBitmap;
	/**
	 * Set from the "FROM_PUSH" extra; onBackPressed uses it to open MainActivity before this
	 * screen closes.
	 */
	boolean fromPush = false;
	/**
	 * Read from the "isNotice" extra in initData, which must run before findViews because
	 * findViews branches on it.
	 */
	private boolean noticeMode = false;

	private void findViews() {
		avatarView = (ImageView) findViewById(R.id.header_tubar_activity_my_message);

		topRefreshView = (PullToRefreshView) findViewById(R.id.my_message_new_refresh_view);
		messageList = (ListView) findViewById(R.id.tubar_activity_info_message_newList);
		bottomRefreshView = (PullToRefreshView) findViewById(R.id.tubar_activity_my_message_list_panel);
		replyList = (ListView) findViewById(R.id.tubar_activity_my_message_list);

		leftTabLayout = (LinearLayout) findViewById(R.id.header_tubar_activity_my_message_left_btn);
		leftTabText = (TextView) findViewById(R.id.tubar_activity_my_message_right_title);
		rightTabLayout = (LinearLayout) findViewById(R.id.header_tubar_activity_my_message_right_btn);
		rightTabText = (TextView) findViewById(R.id.tubar_activity_my_message_left_title);
		replyPanel = (LinearLayout) findViewById(R.id.home_view_vegetable_panel);
		replyHint = (TextView) findViewById(R.id.tubar_activity_my_message_reply_hint);
		replyInput = (EditText) findViewById(R.id.tubar_activity_my_message_reply_input);
		sendButton = (Button) findViewById(R.id.tubar_activity_my_message_send);

		// The bottom panel only supports pull-down refresh; load-more is wired only on the top
		// panel in bindListeners.
		bottomRefreshView.setLoadMoreEnabled(false);
		// In notice mode the tab backgrounds, text colours and tip icons are swapped and the top
		// panel is shown in place of the bottom one; otherwise the layout's own styling and
		// visibility are kept.
		if (noticeMode) {
			rightTabLayout.setBackgroundResource(R.drawable.right_btn_on_bg);
			leftTabLayout.setBackgroundResource(R.drawable.bottom_navigation_menu_bg);
			rightTabText.setTextColor(Color.parseColor("#9c9c9c"));
			leftTabText.setTextColor(Color.parseColor("#f5c039"));
			rightTabText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_tip_off, 0, 0, 0);
			leftTabText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.menu_tip_on, 0, 0, 0);

			topRefreshView.setVisibility(View.VISIBLE);
			bottomRefreshView.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps type 0, 1 and 2 to three toast strings; any other value shows nothing.
	 */
	private void showTypeToast(int type) {
		switch (type) {
		case 0:
			TuBarApp.getInstance().showToast(R.string.tip_commented_tu_ba);
			break;
		case 1:
			TuBarApp.getInstance().showToast(R.string.tip_replied_tu_ba);
			break;
		case 2:
			TuBarApp.getInstance().showToast(R.string.tip_recommend);
			break;
		}
	}

	private void initData() {
		apiClient = AppManager.getAccountManager(getApplicationContext());
		// The loader is fetched under the tag "TuBaNewsActivity", the same string later passed to
		// setActive in onResume and onStop, so the tags must stay in step.
		imageCache = ImageLoader2.getInstance(getApplicationContext(), "TuBaNewsActivity", ((TuBarApp) getApplication()).getImageCache());

		// Each integer key names a size configuration on the shared loader: 908 is an 80 by 80
		// circle, 909 a plain 200 by 200 square, and 1002 a 200 by 200 square with corner radius
		// 12.
		ImageSize avatarConfig = new ImageSize();
		avatarConfig.width = 80;
		avatarConfig.height = 80;
		avatarConfig.circle = true;
		ImageSize tubaConfig = new ImageSize();
		tubaConfig.width = 200;
		tubaConfig.height = 200;
		imageCache.setImageSize(908, avatarConfig);
		imageCache.setImageSize(909, tubaConfig);

		ImageSize barConfig = new ImageSize();
		barConfig.width = 200;
		barConfig.height = 200;
		barConfig.cornerRadius = 12;
		imageCache.setImageSize(1002, barConfig);

		imageCache.setActive("TuBaNewsActivity", true);

		// Unread counts are cleared and the sync listener is installed only inside this check,
		// together with reading the extras.
		if (getIntent() != null) {
			LocalStore.getInstance(getApplicationContext()).clearUnread();
			AppManager.getMessageManager(getApplicationContext()).setListener(new MessageSyncListener(this));

			// Absent extras fall back to false for both flags and to null for chatUser.
			noticeMode = getIntent().getBooleanExtra("isNotice", false);
			chatUser = (UserInfo) getIntent().getSerializableExtra("key_user");
			fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
			if (fromPush) {
				TuBarApp.getInstance().setLaunchedFromPush(true);
			}
		}
	}

	/**
	 * Needs initData (imageCache, chatUser) and findViews (messageList, replyList, replyPanel) to
	 * have run first.
	 */
	private void initAdapters() {
		messages = new ArrayList<MessageInfo>();
		selectedMessage = pendingMessage = null;
		messageAdapter = new MessageAdapter(this, messages);
		messageAdapter.setImageLoader(imageCache);
		messageList.setAdapter(messageAdapter);

		barList = new ArrayList<UserInfo>();
		replyAdapter = new ReplyAdapter(this, imageCache, barList);
		replyList.setAdapter(replyAdapter);

		// With a chat user the reply panel opens at once with the keyboard; without one the panel
		// is hidden.
		if (chatUser != null) {
			replyTo(chatUser);
		} else { // 普通消息页面
			replyPanel.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		replyPanel.setOnClickListener(new ReplyPanelCloseListener(this));

		rightTabLayout.setOnClickListener(new RightTabClickListener(this));
		leftTabLayout.setOnClickListener(new LeftTabClickListener(this));

		avatarView.setOnClickListener(new AvatarClickListener(this));
		topRefreshView.setOnRefreshListener(new TopRefreshListener(this));
		topRefreshView.setOnLoadMoreListener(new TopLoadMoreListener(this));
		bottomRefreshView.setOnRefreshListener(new BottomRefreshListener(this));

		sendButton.setOnClickListener(new SendClickListener(this));
	}

	/**
	 * Puts the user under "key_user", so the opened screen starts with the reply panel aimed at
	 * that user.
	 */
	static public void start(Activity context, UserInfo user) {
		Intent intent = new Intent(context, MessageActivity.class);
		intent.putExtra("key_user", user);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Starting MainActivity before the default handling finishes this screen makes back lead
		// to the main screen when the screen was opened from a push.
		if (fromPush) {
			startActivity(new Intent(this, MainActivity.class));
		}
		super.onBackPressed();
	}

	// 按消息类别设置列表项类型
	public void classifyMessage(MessageInfo mi) {
		// Sets viewType from kind: "reply" gives 3 when the source has an image and 2 otherwise,
		// "comment" gives 1 or 0 the same way, and like, subscribe, join, collection and praise
		// give 8, 6, 5, 7 and 9. A null message is ignored, a reply or comment with a null source
		// and any other kind keep their existing viewType, and kind must be non-null because
		// equals is called on it. For example a comment whose source has no image gets 0.
		if (mi != null) {
			if (mi.kind.equals("reply")) {
				if (mi.source != null) {
					if (mi.source.image != null) {
						mi.viewType = 3;
					} else {
						mi.viewType = 2;
					}
				}
			} else if (mi.kind.equals("comment")) {
				if (mi.source != null) {
					if (mi.source.image != null) {
						mi.viewType = 1;
					} else {
						mi.viewType = 0;
					}
				}
			} else if (mi.kind.equals("like")) {
				mi.viewType = 8;
			} else if (mi.kind.equals("subscribe")) {
				mi.viewType = 6;
			} else if (mi.kind.equals("join")) {
				mi.viewType = 5;
			} else if (mi.kind.equals("collection")) {
				mi.viewType = 7;
			} else if (mi.kind.equals("praise")) {
				mi.viewType = 9;
			}
		}
	}

	/**
	 * user must be non-null, since its name is read for the hint text right after it is stored.
	 */
	public void replyTo(UserInfo user) {
		chatUser = user;
		replyPanel.setVisibility(View.VISIBLE);
		replyHint.setText("私信给：" + chatUser.name);
		replyInput.requestFocus();
		replyInput.setFocusable(true);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the soft keyboard on the input that just received focus.
		imm.showSoftInput(replyInput, InputMethodManager.SHOW_FORCED);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 调用父类方法
		setContentView(R.layout.tu_ba_activity_my_message); // 设置布局
		// The order matters: initData sets noticeMode and chatUser before findViews and
		// initAdapters read them, and views must exist before adapters and listeners are attached.
		initData();
		findViews();
		initAdapters();
		bindListeners();

		// Both panels are asked to start refreshing as soon as the screen is built, without
		// waiting for a user pull.
		topRefreshView.startRefresh();
		bottomRefreshView.startRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reactivates the loader tag that onStop switched off and hands the current message list
		// back to the adapter.
		if (imageCache != null) {
			imageCache.setActive("TuBaNewsActivity", true);
			messageAdapter.setMessages(messages);
		}
		// The bubble bitmaps are decoded on every resume because onStop recycles them.
		leftBitmap = DisplayUtils.decodeResource(this, R.drawable.chat_bg);
		rightBitmap = DisplayUtils.decodeResource(this, R.drawable.chat_bg_r);
		messageAdapter.setBubbleBitmaps(leftBitmap, rightBitmap);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (imageCache != null) {
			imageCache.setActive("TuBaNewsActivity", false);
		}
		if (messageAdapter != null) {
			// Releases the images held by the message list rows while the screen is not visible.
			DisplayUtils.recycleListImages(messageList);
		}
		// The isRecycled check avoids recycling twice, and nulling the field lets onResume decode
		// fresh copies.
		if (leftBitmap != null && !leftBitmap.isRecycled()) {
			leftBitmap.recycle();
			leftBitmap = null;
		}
		if (rightBitmap != null && !rightBitmap.isRecycled()) {
			rightBitmap.recycle();
			rightBitmap = null;
		}
	}
}
