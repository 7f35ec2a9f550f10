/*
 * Lets the user give each of a set of pictures, passed in through an intent, a text description
 * and an optional voice clip, one ViewPager page at a time, then publish a picture to an album
 * with share-platform toggles. launch packs the pictures into an intent extra, and onCreate reads
 * them back into picList through initAdapters, once findViews has bound the views that
 * initAdapters, bindListeners and updateShareButtons use. currentIndex picks the picture that
 * setDescription, setVoice and clearVoice write to, and showItem copies that picture's voice and
 * text back into the panels. Pages register ToggleCallbacks in pendingTasks, so switchTask can
 * open the callback of the page being shown and close the previous one.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.DetailManager;
import com.valtatix.tubar.manager.account.RequestManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader;
import com.valtatix.tubar.manager.callback.ToggleCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.PictureUpload;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.comment.LocalPicture;
import com.valtatix.tubar.model.comment.PhotoInfo;
import com.valtatix.tubar.model.comment.PictureItem;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views2.ConfirmDialog;
import com.valtatix.tubar.views2.ImageListAdapter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EditPictureActivity extends BaseActivity {
	/**
	 * Cache key that onResume activates and onDestroy deactivates; initCache activates the same
	 * literal through headText, so the two must stay equal.
	 */
	private static final String IMAGE_CACHE_NAME = "EditPictureActivity";

	AccountManager sessionManager;
	SettingsStore settingsManager;
	public PictureLoader imageCache;
	private RequestManager loginService;
	/**
	 * Backing list for listAdapter; initAdapters creates it empty.
	 */
	ArrayList pendingList;
	/**
	 * Album the upload goes to; initAdapters resets it to null, and uploadPicture does nothing
	 * while it stays null.
	 */
	AlbumInfo user;
	
	private EditText descriptionEdit;
	RelativeLayout recordLayout;
	Button holdToTalkButton;
	private RelativeLayout voicePanel;
	private LinearLayout textPanel;
	Button actionButton;
	Button secondaryButton;
	private TextView durationText;
	private TextView recordHintText;
	private TextView recordStatusText;
	private LinearLayout clearLayout;
	private ViewPager viewPager;
	private PicturePagerAdapter pagerAdapter;
	private TextView tipText;
	private LinearLayout rootLayout;
	ProgressBar progressBar;
	ProgressBar loadingBar;
	ListView listView;
	ImageListAdapter2 listAdapter;
	TextView emptyText;

	/**
	 * Index into picList of the picture being edited; showItem, setDescription, setVoice and
	 * clearVoice all read it, so it must stay below picList.size().
	 */
	int currentIndex = 0;

	/**
	 * Created lazily by putTask and keyed by picture, so lookups depend on PictureItem's equality
	 * and hash.
	 */
	private HashMap pendingTasks;
	/**
	 * Picture whose callback was last opened; switchTask closes that callback when a different
	 * picture is shown.
	 */
	private PictureItem currentTask;
	public ArrayList picList;
	private Button qzoneButton;
	private Button weiboButton;
	private Button wechatButton;
	private Button wechatMomentsButton;
	private Button qqWeiboButton;

	/**
	 * Set false in onCreate, onStart and onResume, and true only in onStop.
	 */
	boolean paused = false;
	boolean active = false;
	MessageDialog progressDialog;
	ConfirmDialog confirmDialog;
	public Bitmap placeholderBitmap;

	ImageView previewImage;
	
	Handler handler = new EditPictureHandler(this);
	

	/**
	 * Runs PublishGuideThread on a new thread rather than the UI thread; onCreate calls it last,
	 * after the views are set up.
	 */
	private void startLoading(Context context) {
		new PublishGuideThread(this, context).start();
	}

	/**
	 * Copies the varargs into an ArrayList so they travel as one Serializable extra under the key
	 * initAdapters reads; with no pictures the extra is an empty list.
	 */
	public static void launch(Context context, PictureItem... pictures) {
		Intent intent = new Intent(context, EditPictureActivity.class);
		ArrayList list = new ArrayList();
		int count = pictures.length;
		int j = 0;
		for (;;) {
			if (j >= count)
				break;
			PictureItem picture = pictures[j];
			list.add(picture);
			j++;
		}
		intent.putExtra("UPLOAD_PIC_LIST_KEY", list);
		context.startActivity(intent);
	}

	private void initUi() {
	}

	/**
	 * A position at or past the end of picList is ignored. Playback is cancelled first, so a clip
	 * from the previous page stops.
	 */
	void showItem(int position) {
		VoiceManager.getInstance().cancel();
		if (position < picList.size()) {
			PictureItem task = (PictureItem) picList.get(position);
			switchTask(task);
			// The panels are filled from the picture at currentIndex, not at position, so
			// currentIndex must already point at the page being shown.
			task = (PictureItem) picList.get(currentIndex);
			String str = task.voicePath;
			if (!TextUtils.isEmpty(str)) {
				showVoicePanel(true);
				int duration = task.voiceDuration;
				// Duration is shown with a trailing double quote, e.g. 12 becomes 12".
				StringBuilder builder = new StringBuilder().append(duration).append('"');
				String durationStr = builder.toString();
				this.durationText.setText(durationStr);
			} else {
				showVoicePanel(false);
				this.durationText.setText("");
			}
			str = task.description;
			if (!TextUtils.isEmpty(str)) {
				this.descriptionEdit.setText(str);
			} else {
				this.descriptionEdit.setText("");
			}
		}
	}

	/**
	 * The list is hidden and the preview reset before the null check, so even a null picture
	 * clears them. Only PhotoInfo and LocalPicture are handled: a PhotoInfo is a local file sent
	 * with filePath and no Post, while a LocalPicture refers to an existing post, whose thumbnail
	 * becomes url and which is passed to fetchDetail. Both report to PublishCallback.
	 */
	void uploadPicture(PictureItem picture, ArrayList items) {		
		listView.setVisibility(8);
		previewImage.setImageResource(2130837628);
		if (picture == null)
			return;
		if (user != null) {
			if ((picture instanceof PhotoInfo)) {
				PhotoInfo pictureItem = (PhotoInfo) picture;
				PictureUpload detail = new PictureUpload();
				detail.filePath = pictureItem.path;
				detail.defaultDuration = pictureItem.voiceDuration;
				// The user's text is the new picture's title (what the viewers show), its description
				// and, as url, the share message PublishCallback hands on (filePath decides the upload).
				detail.caption = pictureItem.description;
				detail.description = pictureItem.description;
				detail.url = pictureItem.description;
				detail.audioPath = pictureItem.voicePath;
				DetailManager.getInstance(getApplicationContext()).fetchDetail(detail, user, null, items,
						new PublishCallback(this));
			} else if ((picture instanceof LocalPicture)) {
				LocalPicture pictureItem = (LocalPicture) picture;
				PictureUpload detail = new PictureUpload();
				// The existing post goes to fetchDetail in place of the null used for a PhotoInfo.
				Post post = pictureItem.post;
				detail.url = pictureItem.post.thumbnail;
				detail.description = pictureItem.description;
				if (pictureItem.voicePath.startsWith("http"))
					detail.audioPath = pictureItem.voicePath;
				else
					detail.audioPath = pictureItem.voicePath;
				detail.defaultDuration = pictureItem.voiceDuration;
				DetailManager.getInstance(getApplicationContext()).fetchDetail(detail, user, post, items,
						new PublishCallback(this));
			}
		}
	}

	/**
	 * Writes straight into the current picture, so the text stays with it when the user pages
	 * away.
	 */
	void setDescription(String description) {
		PictureItem picture = (PictureItem) picList.get(currentIndex);
		picture.description = description;
	}

	/**
	 * Stores the clip on the current picture and shows the voice panel, with the label in the same
	 * format showItem uses.
	 */
	void setVoice(String voicePath, int duration) {
		PictureItem picture = (PictureItem) picList.get(currentIndex);
		picture.voicePath = voicePath;
		picture.voiceDuration = duration;
		showVoicePanel(true);
		int voiceDuration = picture.voiceDuration;
		StringBuilder builder = new StringBuilder().append(voiceDuration).append('"');
		String str = builder.toString();
		durationText.setText(str);
	}

	/**
	 * The voice panel and the text panel are exclusive: each call shows exactly one of them.
	 */
	private void showVoicePanel(boolean visible) {
		if (visible) {
			voicePanel.setVisibility(0);
			textPanel.setVisibility(8);
		} else {
			voicePanel.setVisibility(8);
			textPanel.setVisibility(0);
		}
	}

	/**
	 * Each listener gets this activity. This must run after findViews, because every view used
	 * here is bound there.
	 */
	private void bindListeners() {
		rootLayout.setOnClickListener(new ToggleDrawerClickListener(this));
		viewPager.setOnPageChangeListener(new PagerChangeListener(this));

		/* 按住说话事件 */
		holdToTalkButton.setOnTouchListener(new RecordTouchListener(this));

		clearLayout.setOnClickListener(new SendClickListener(this));

		recordHintText.setOnClickListener(new FinishClickListener(this));

		recordStatusText.setOnClickListener(new PublishClickListener(this));

		tipText.setOnClickListener(new ShareWeiboClickListener(this));

		weiboButton.setOnClickListener(new SinaWeiboToggleListener(this));

		qzoneButton.setOnClickListener(new QqShuoshuoToggleListener(this));

		qqWeiboButton.setOnClickListener(new QqWeiboToggleListener(this));

		wechatButton.setOnClickListener(new WxToggleListener(this));

		wechatMomentsButton.setOnClickListener(new WxMomentsToggleListener(this));

		this.descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));
	}

	/**
	 * For each platform, the stored pfe2 flag counts only if that account is bound. An unbound
	 * account also writes false back, so the stored flag is cleared. The resulting flag picks the
	 * icon and background pair. WeChat and Moments both depend on the WX binding but keep separate
	 * flags.
	 */
	final void updateShareButtons() {
		boolean enabled;

		// 根据绑定设置pfe
		if (AppManager.getAccountManager(getApplicationContext()).isBound(Platform.SINA_WEIBO)) {
			enabled = AppManager.getSettingsStore(getApplicationContext()).isSinaTwitterPfe2();
		} else {
			enabled = false;
			AppManager.getSettingsStore(getApplicationContext()).setSinaTwitterPfe2(false);
		}

		if (enabled) {
			int resId = 2130837920;
			this.weiboButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			int bgRes = 2130837908;
			this.weiboButton.setBackgroundResource(bgRes);
		} else {
			int resId = 2130837907;
			this.weiboButton.setBackgroundResource(resId);
			int iconRes = 2130837921;
			this.weiboButton.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
		}

		if (AppManager.getAccountManager(getApplicationContext()).isBound(Platform.QQ_SHUOSHUO)) {
			enabled = AppManager.getSettingsStore(getApplicationContext()).isTencentSpacePfe2();
		} else {
			enabled = false;
			AppManager.getSettingsStore(getApplicationContext()).setTencentSpacePfe2(false);
		}

		if (enabled) {
			int resId = 2130837943;
			this.qzoneButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			int bgRes = 2130837908;
			this.qzoneButton.setBackgroundResource(bgRes);
		} else {
			int resId = 2130837944;
			this.qzoneButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			int bgRes = 2130837907;
			this.qzoneButton.setBackgroundResource(bgRes);
		}

		if (AppManager.getAccountManager(getApplicationContext()).isBound(Platform.QQ_WEIBO)) {
			enabled = AppManager.getSettingsStore(getApplicationContext()).isTencentTwitterPfe2();
		} else {
			enabled = false;
			AppManager.getSettingsStore(getApplicationContext()).setTencentTwitterPfe2(false);
		}

		if (enabled) {
			int resId = 2130837945;
			this.qqWeiboButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			int bgResId = 2130837908;
			this.qqWeiboButton.setBackgroundResource(bgResId);
		} else {
			int resId = 2130837946;
			this.qqWeiboButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			int bgResId = 2130837907;
			this.qqWeiboButton.setBackgroundResource(bgResId);
		}

		if (AppManager.getAccountManager(getApplicationContext()).isBound(Platform.WX)) {
			enabled = AppManager.getSettingsStore(getApplicationContext()).isTencentWechatPfe2();
		} else {
			enabled = false;
			AppManager.getSettingsStore(getApplicationContext()).setTencentWechatPfe2(false);
		}

		if (enabled) {
			int resId = 2130837947;
			this.wechatButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			int bgResId = 2130837910;
			this.wechatButton.setBackgroundResource(bgResId);
		} else {
			int resId = 2130837950;
			this.wechatButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			int bgResId = 2130837909;
			this.wechatButton.setBackgroundResource(bgResId);
		}
		
		if (AppManager.getAccountManager(getApplicationContext()).isBound(Platform.WX)) {
			enabled = AppManager.getSettingsStore(getApplicationContext()).isTencentWechatFriendsPfe2();
		} else {
			enabled = false;
			AppManager.getSettingsStore(getApplicationContext()).setTencentWechatFriendsPfe2(false);
		}

		if (enabled) {
			int resId = 2130837948;
			this.wechatMomentsButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			int bgResId = 2130837912;
			this.wechatMomentsButton.setBackgroundResource(bgResId);
		} else {
			int resId = 2130837949;
			this.wechatMomentsButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			int bgResId = 2130837911;
			this.wechatMomentsButton.setBackgroundResource(bgResId);
		}
	}

	/**
	 * Does nothing until putTask has created the map. It opens the new picture's callback, and on
	 * the first call or when the picture is unchanged it just records it. Example: going from A to
	 * B opens B's callback, closes A's and leaves currentTask as B.
	 */
	private void switchTask(PictureItem task) {
		if (pendingTasks == null) {
			return;
		}

		ToggleCallback callback = (ToggleCallback) pendingTasks.get(task);

		if (callback != null) {
			callback.onToggleOpen();
		}

		if (currentTask == null || currentTask == task) {
			currentTask = task;
			return;
		}

		callback = (ToggleCallback) pendingTasks.get(currentTask);

		if (callback != null) {
			callback.onToggleClose();
		}

		currentTask = task;
	}

	/**
	 * An empty path together with duration -1 marks "no clip"; showItem tests only whether the
	 * path is empty.
	 */
	final void clearVoice() {
		PictureItem pictureItem = (PictureItem) picList.get(currentIndex);

		pictureItem.voicePath = "";
		pictureItem.voiceDuration = -1;
		durationText.setText("");

		showVoicePanel(false);

		VoiceManager.getInstance().cancel();
	}

	final void resetRecording() {
		holdToTalkButton.setText("按住说话");
		recordLayout.setVisibility(8);
		// The panel is hidden at once; the rest of the reset runs 500 ms later through
		// LoadPointsRunnable.
		handler.postDelayed(new LoadPointsRunnable(this), 500L);

	}

	/**
	 * The adapter gets the list again, then showItem redisplays currentIndex. If that index now
	 * equals the list size, showItem's range check makes it do nothing.
	 */
	public void removePicture(PictureItem picture) {
		picList.remove(picture);
		pagerAdapter.setItems(picList);
		showItem(currentIndex);
	}

	/**
	 * picList is built only when an intent is present. ReloadRunnable is posted 500 ms after the
	 * pager adapter gets its items.
	 */
	private void initAdapters() {
		pendingList = new ArrayList();
		user = null;
		Intent intent = getIntent();
		if (intent != null) {
			ArrayList extraList = (ArrayList) intent.getSerializableExtra("UPLOAD_PIC_LIST_KEY");
			picList = new ArrayList<PictureItem>();
			// Elements that are not PictureItem are dropped.
			Iterator iterator = extraList.iterator();
			while (iterator.hasNext()) {
				Object item = iterator.next();
				if ((item instanceof PictureItem)) {

					picList.add((PictureItem) item);
				}
			}
		}

		pagerAdapter = new PicturePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setItems(picList);
		
		handler.postDelayed(new ReloadRunnable(this), 500L);
		
		listAdapter = new ImageListAdapter2(this, pendingList, new CreateAlbumCallback(this));
		listView.setAdapter(listAdapter);
	}

	/**
	 * Besides binding views, this creates both dialogs here, so confirmDialog has its listener
	 * before anything can show it.
	 */
	private void findViews() {
		recordHintText = (TextView) findViewById(2131099690);
		recordStatusText = (TextView) findViewById(R.id.record_status_text);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		holdToTalkButton = (Button) findViewById(R.id.btn_record_voice);
		descriptionEdit = (EditText) findViewById(2131099715);

		loadingBar = (ProgressBar) findViewById(R.id.loading);
		recordLayout = (RelativeLayout) findViewById(R.id.record_panel);
		clearLayout = (LinearLayout) findViewById(R.id.btn_clear);
		voicePanel = (RelativeLayout) findViewById(R.id.voice_panel);
		actionButton = (Button) findViewById(R.id.btn_rerecord_voice);
		secondaryButton = (Button) findViewById(R.id.btn_cancel);
		durationText = (TextView) findViewById(R.id.tv_duration);
		textPanel = (LinearLayout) findViewById(R.id.text_panel);

		progressBar = (ProgressBar) findViewById(R.id.progress);
		tipText = (TextView) findViewById(R.id.tip_text);
		weiboButton = (Button) findViewById(R.id.btn_weibo);
		qqWeiboButton = (Button) findViewById(R.id.btn_txweibo);
		qzoneButton = (Button) findViewById(R.id.btn_qzone);
		wechatButton = (Button) findViewById(R.id.btn_weixin);
		wechatMomentsButton = (Button) findViewById(R.id.btn_pengyouquan);
		listView = (ListView) findViewById(R.id.listview);
		emptyText = (TextView) findViewById(R.id.empty);
		previewImage = (ImageView) findViewById(R.id.preview_image);
		rootLayout = (LinearLayout) findViewById(2131099698);

		progressDialog = new MessageDialog(this, 2131361911);
		confirmDialog = new ConfirmDialog(this, getString(2131361942), getString(2131361943),
				getString(2131361944));
		confirmDialog.setConfirmListener(new ConfirmClickListener(this));
	}

	/**
	 * Registers two size configs on the loader: the one under 500 covers the full screen, and the
	 * one under 501 is one seventh by one fifth of the screen width. Example: a width of 1080
	 * gives 154 by 216. Both sides derive from size[0].
	 */
	private void initCache() {
		loginService = AppManager.getRequestManager(getApplicationContext());
		String headText = "";
		sessionManager = AppManager.getAccountManager(getApplicationContext());
		settingsManager = AppManager.getSettingsStore(getApplicationContext());

		headText = "EditPictureActivity";
		imageCache = PictureLoader.create(getApplicationContext(), headText, ((TuBarApp) getApplication())
				.getScreenSize());
		ImageConfig imageConfig = new ImageConfig();
		int[] size = DeviceHelper.getScreenSize(getApplicationContext());
		
		imageConfig.width = size[0];
		imageConfig.height = size[1];
		ImageConfig imageConfig2 = new ImageConfig();
		imageConfig2.width = (size[0] / 7);
		imageConfig2.height = (size[0] / 5);
		imageCache.setSizeConfig(501, imageConfig2);
		imageCache.setSizeConfig(500, imageConfig);
		placeholderBitmap = DeviceHelper.decodeSampledBitmap(getApplicationContext(), 2130837644);
		imageCache.setActive(headText, true);
	}

	/**
	 * The first callback registered for a picture wins; later calls for the same picture are
	 * ignored.
	 */
	public void putTask(PictureItem task, ToggleCallback callback) {
		if (pendingTasks == null) {
			pendingTasks = new HashMap();
		}

		if (pendingTasks.containsKey(task)) {
			return;
		}

		pendingTasks.put(task, callback);
	}

	/**
	 * Does nothing when the map does not exist yet or the picture was never registered.
	 */
	public void removeTask(PictureItem task) {
		if (pendingTasks == null) {
			return;
		}

		if (!pendingTasks.containsKey(task)) {
			return;
		}

		pendingTasks.remove(task);
	}

	/**
	 * Order matters: findViews must come before initAdapters, bindListeners and
	 * updateShareButtons, which all use the bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903045);
		getWindow().setSoftInputMode(18);
		initCache();
		findViews();
		initAdapters();
		bindListeners();
		initUi();
		paused = false;
		updateShareButtons();
		startLoading(this);
	}

	/**
	 * Deactivates the cache entry that initCache and onResume activate.
	 */
	@Override
	protected void onDestroy() {
		DeviceHelper.recycleView(rootLayout);
		DeviceHelper.recycleView(viewPager);

		if (imageCache != null) {
			imageCache.setActive(IMAGE_CACHE_NAME, false);
		}

		super.onDestroy();
	}

	/**
	 * Stops any voice playback when the activity leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		VoiceManager.getInstance().cancel();
	}

	/**
	 * Reactivates the cache and asks loginService for the current user's cached list;
	 * PictureListCallback receives the result.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		paused = false;

		if (imageCache != null) {
			imageCache.setActive(IMAGE_CACHE_NAME, true);
		}

		loginService.loadCachedList(sessionManager.getCurrentUser(), false, new PictureListCallback(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		paused = false;
	}

	/**
	 * The only place paused becomes true.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		paused = true;
	}
}
