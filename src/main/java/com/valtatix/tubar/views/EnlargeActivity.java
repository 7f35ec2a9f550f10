/*
 * Runs a full-screen pager of posts, driven by the shared photos list and currentIndex. Paging
 * refreshes the per-post players, can queue an ad fragment, and fetches another page of 18 posts
 * when the last page is reached while placeholderPhoto is still in the list. Voice and text
 * replies are routed through maps keyed by post or by upload callback. onCreate binds views and
 * image loaders, then starts EnlargeInitThread. On exit, saveLoadedPhotos hands the posts to the
 * application object with result code 20, and onDestroy flushes three settings caches unless
 * openTouchPager set skipSave.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AdManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.manager.callback.ConnectCallback;
import com.valtatix.tubar.manager.callback.ItemCallback;
import com.valtatix.tubar.manager.callback.RefreshCallback;
import com.valtatix.tubar.manager.callback.ToggleCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Account;
import com.valtatix.tubar.model.AudioInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.comment.CommentDraft;
import com.valtatix.tubar.model.comment.RecordResult;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views2.EnlargeMoreFragment;
import com.valtatix.tubar.views2.EnlargeShareFragment;
import com.valtatix.tubar.views2.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EnlargeActivity extends BaseActivity {

	/**
	 * Shown or hidden with an animation by setToolbarVisible.
	 */
	RelativeLayout toolbar;

	boolean isSyncing = false;
	/**
	 * currentIndex is the photos index of the page on screen; addComment, removeComment,
	 * handleRecordResult, share, more and openTouchPager all read the post at it.
	 */
	int savedIndex = 0, currentIndex = 0;
	/**
	 * When true, reaching the last page no longer triggers a fetch in onPageSelected.
	 */
	boolean reachedEnd = false;
	/**
	 * Set once showResultMessage has dropped placeholderPhoto for result 2 or 45004.
	 */
	boolean photoRemoved = false;
	/**
	 * True from onStop until the next onStart or onResume.
	 */
	boolean isStopped = false;
	/**
	 * Sentinel entry created in initData; while photos contains it, landing on the last page
	 * requests more posts, and it is removed before the list is handed to the application.
	 */
	Post placeholderPhoto;
	boolean fromMessage = false;

	/**
	 * Maps each Post to the ItemCallback that shows its comments; the first registration per post
	 * wins.
	 */
	private HashMap itemViewers;
	/**
	 * Maps each Post to the ToggleCallback that setCurrentPhoto opens and closes.
	 */
	private HashMap itemPlayers;
	/**
	 * Maps an upload callback to the draft it carries, so getComment can find it when that
	 * callback fires.
	 */
	private HashMap replyDrafts;
	/**
	 * Created while the activity is constructed, so its delayed tasks run on the main thread.
	 */
	Handler handler = new Handler();
	private Post currentPhoto;

	ArrayList<Post> photos;
	ArticlePagerAdapter photoAdapter;
	/**
	 * RefreshCallback listeners, kept without duplicates, that setListenersPlaying starts or ends
	 * together.
	 */
	private ArrayList listeners;

	/**
	 * 1 selects the plain paging branch in onPageSelected and a final save in onBackPressed; it is
	 * -1 until something assigns it.
	 */
	int sourceType = -1;
	/**
	 * Set only by openTouchPager, so onDestroy skips flushing and clearing the three settings
	 * caches.
	 */
	private boolean skipSave = false;
	/**
	 * Account being answered; it adds the reply user and text to a voice upload and is cleared
	 * once the upload starts.
	 */
	Account replyTarget;
	boolean returnToMain = false;
	AlbumInfo albumInfo;
	/**
	 * Paging cursor passed to both fetch methods; initData resets it to null.
	 */
	Post cursorPhoto;
	String commentText = "";
	/**
	 * Emptied on every page change in the normal browsing branch of onPageSelected.
	 */
	ArrayList pendingPhotos;
	/**
	 * Ad bookkeeping for showAdFragment: the furthest position already handled, how many positions
	 * have asked for an ad, and the position of the last ad actually shown.
	 */
	private int lastFragmentIndex = -1, fragmentCount = 0, maxAddedIndex = -1;
	private AdManager photoProvider;
	public PictureLoader photoCache;
	public PictureLoader thumbCache;
	public PictureLoader2 circleCache, roundCache;
	public Bitmap defaultBitmap, fallbackBitmap;
	/**
	 * A third of the screen width by 7/5 of that, also joined into thumbSize for loadPhotosBySize.
	 */
	private int thumbWidth, thumbHeight;
	private String thumbSize;
	ViewPager pager;
	private TextView titleText;
	private TextView closeText;
	LinearLayout replyBar;
	RelativeLayout replyLayout;
	private TextView replyToText;
	private ImageView actionIcon;
	RelativeLayout overlayLayout;

	private LinearLayout commentPanel;
	Button sendButton;
	EditText commentInput;
	RelativeLayout inputBar;
	Button toggleButton;
	private ImageView mainImage;
	RelativeLayout loadingLayout;
	ProgressBar loadingBar;
	Button actionButton;

	/**
	 * Indexes outside the list are ignored. For the last index, the switch to that post is posted
	 * with a 300 ms delay through ResultShowTask, and for other indexes it happens at once. The ad
	 * check runs in both cases.
	 */
	void loadPhoto(int index) {
		if (photos != null) {
			if (index < photos.size()) {
				Post photo = (Post) photos.get(index);
				if (index == photos.size() - 1) {
					handler.postDelayed(new ResultShowTask(this, photo), 300);
				} else {
					setCurrentPhoto(photo);
				}
				showAdFragment(index);
			}
		}
	}

	/**
	 * The previous post's player is closed before the new one is opened. Picking the same post
	 * again only calls onToggleOpen. Until some player has been registered, itemPlayers is null
	 * and this.currentPhoto stays unchanged.
	 */
	void setCurrentPhoto(Post currentPhoto) {
		if (itemPlayers != null) {
			if (this.currentPhoto != null && this.currentPhoto != currentPhoto) {
				ToggleCallback player = (ToggleCallback) itemPlayers
						.get(this.currentPhoto);
				if (player != null) {
					player.onToggleClose();
				}
			}
			ToggleCallback player = (ToggleCallback) itemPlayers
					.get(currentPhoto);
			if (player != null) {
				player.onToggleOpen();
			}

			this.currentPhoto = currentPhoto;
		}
	}

	/**
	 * Started for a result with request code 9000; the extra keys must match what the intent
	 * loader reads.
	 */
	public static void launch(Activity activity, int position, AlbumInfo info,
			Account reply, boolean fromMessage) {
		Intent intent = new Intent(activity, EnlargeActivity.class);
		intent.putExtra("ISFROMMESSAGE_TAG", fromMessage);
		intent.putExtra("INDEX_TAG", position);
		intent.putExtra("ALBUMINFO_TAG", info);
		intent.putExtra("COMMENTINFO_TAG", reply);
		activity.startActivityForResult(intent, 9000);
	}

	/**
	 * Same as launch, but it also carries the offline flag as an int extra.
	 */
	public static void launchOffline(Activity activity, int position,
			AlbumInfo info, Account reply, boolean fromMessage, int flag) {
		Intent intent = new Intent(activity, EnlargeActivity.class);
		intent.putExtra("ISFROMMESSAGE_TAG", fromMessage);
		intent.putExtra("FLAG_FROME_OFFLINE", flag);
		intent.putExtra("INDEX_TAG", position);
		intent.putExtra("ALBUMINFO_TAG", info);
		intent.putExtra("COMMENTINFO_TAG", reply);
		activity.startActivityForResult(intent, 9000);
	}

	/**
	 * Launches the guide only while the setting is false, then sets it so the guide shows once per
	 * install settings.
	 */
	private void showGuideOnce(Context context) {
		if (!AppManager.getSettings(getApplicationContext()).isEnlargeGuid1()) {
			EnlargeGuid1.launch(context);
			AppManager.getSettings(getApplicationContext())
					.setEnlargeGuid1(true);
		}
	}

	/**
	 * Needs a non-null photos list and an in-range currentIndex. If no viewer is registered for
	 * the current post, the draft is dropped silently.
	 */
	void addComment(CommentDraft comment) {
		Post photo = (Post) photos.get(currentIndex);
		ItemCallback callback = (ItemCallback) itemViewers.get(photo);
		if (callback != null)
			callback.onItemAdded(comment);
	}

	/**
	 * Both reply panels are hidden and the event is reported before validation, so a rejected
	 * recording still counts. Nothing is sent when photos is empty or currentIndex is -1.
	 */
	void handleRecordResult(RecordResult recording) {

		replyLayout.setVisibility(View.GONE);
		replyBar.setVisibility(View.GONE);

		if (albumInfo != null) {
			EventReporter.getInstance().reportDiscussByVoice(
					getApplicationContext(), albumInfo.albumId);
		}
		if (recording != null && photos != null && photos.size() > 0
				&& currentIndex != -1) {
			Post photo = (Post) photos.get(currentIndex);
			// Durations under 1 only show a toast; no draft is created and replyTarget is kept.
			if (recording.duration < 1) {
				TuBarApp.getInstance().showResourceToast(
						2131361925, 2130837960);
			} else if (recording != null && photo != null) {
				CommentDraft draft = new CommentDraft();
				draft.voice = new AudioInfo();
				// replyUserId is set only when answering someone; otherwise the draft is a
				// top-level comment.
				if (replyTarget != null) {
					draft.replyUserId = replyTarget.author.uid;
				}
				draft.voice.url = recording.path;
				draft.voice.duration = recording.duration;
				draft.user = AppManager.getSession(getApplicationContext())
						.getCurrentUser();

				EnlargeSpeechCallback callback = new EnlargeSpeechCallback(this);
				// The draft is shown and stored under its callback so getComment can find it when the
				// reply finishes. putComment keeps only the first draft per callback.
				addComment(draft);
				putComment(callback, draft);
				// The upload gets the recording path and duration, the post, the reply text and
				// uid (empty strings when not replying) and the settings flag for cross-posting.
				// It reports back through the same callback used as the replyDrafts key.
				AppManager
						.getPhotoManager(getApplicationContext())
						.startShareByIdTask(
								recording.path,
								recording.duration,
								photo,
								replyTarget == null ? "" : replyTarget.text,
								replyTarget == null ? ""
										: replyTarget.author.uid,
								AppManager
										.getSettings(getApplicationContext())
										.isCommentPostToSina(), callback);

				// Cleared so the next recording is not sent as a reply again.
				replyTarget = null;
				replyBar.setVisibility(View.GONE);
				DeviceHelper.playDingSound(getApplicationContext());
			}
		}
	}

	/**
	 * Mirror of addComment: same preconditions, and nothing happens when no viewer is registered.
	 */
	void removeComment(CommentDraft comment) {
		Post photo = (Post) photos.get(currentIndex);
		ItemCallback callback = (ItemCallback) itemViewers.get(photo);
		if (callback != null)
			callback.onItemRemoved(comment);
	}

	/**
	 * The keyboard is hidden only while the comment panel is visible and something holds focus.
	 */
	void onPageSelected(int position) {
		if (commentPanel.getVisibility() == View.VISIBLE) {
			if (getCurrentFocus() != null) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), 0);
			}
		}
		// Normal browsing. When fromMessage is true and sourceType is not 1, neither branch runs,
		// so currentIndex and the current player stay unchanged on swipe.
		if (!fromMessage && sourceType != 1) {
			currentIndex = position;
			// A fetch is requested only on the last page, with reachedEnd false and the
			// placeholder still present. Album posts are fetched when albumInfo exists, otherwise
			// session posts sized by thumbSize.
			if (position == photos.size() - 1 && !reachedEnd
					&& photos.contains(placeholderPhoto)) {
				TuBarApp.getInstance().showMessageToast(2131361840);
				if (albumInfo != null) {
					loadAlbumPhotos();
				} else {
					loadPhotosBySize();
				}
			}
			loadPhoto(position);
			pendingPhotos.clear();
		}
		// sourceType 1 skips the load-more check and pendingPhotos, and only switches the post.
		if (1 == sourceType) {
			currentIndex = position;
			loadPhoto(position);
		}
	}

	/**
	 * Codes 0, 1 and 45001 only show a toast. Codes 2 and 45004 also remove the placeholder, so
	 * the last-page check in onPageSelected stops requesting more. Any other code does nothing.
	 */
	void showResultMessage(int result) {
		switch (result) {
		case 0:
			TuBarApp.getInstance().showMessageToast(2131361795);
			break;
		case 1:
			TuBarApp.getInstance().showMessageToast(2131361798);
			break;
		case 2:
			TuBarApp.getInstance().showMessageToast(2131361815);
			if (photos != null && photos.contains(placeholderPhoto)) {
				photos.remove(placeholderPhoto);
			}
			photoRemoved = true;
			photoAdapter.notifyDataSetChanged();
			break;
		case 45001:
			TuBarApp.getInstance().showMessageToast(2131361839);
			break;
		case 45004:
			TuBarApp.getInstance().showMessageToast(2131361815);
			if (photos != null && photos.contains(placeholderPhoto)) {
				photos.remove(placeholderPhoto);
			}
			photoRemoved = true;
			photoAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs only the first time the pager moves past the furthest position seen. Example: visiting
	 * 0, 1 and back to 0 asks for ads 1 and 2 only. fragmentCount grows even when no ad comes
	 * back.
	 */
	void showAdFragment(int position) {
		if (position > maxAddedIndex) {
			fragmentCount++;
			maxAddedIndex = position;
			Post photo = getPhotoAt(position);
			if (photo != null) {
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.add(android.R.id.content,
						ADFragment.newInstance(photo, albumInfo));
				transaction.addToBackStack(null);
				transaction.commit();
				lastFragmentIndex = position;
			}
		}
	}

	// no ad is returned for the position where one was already shown
	private Post getPhotoAt(int position) {
		return position != lastFragmentIndex ? photoProvider.getAd(fragmentCount)
				: null;
	}

	/**
	 * findViews must run after setContentView, and pendingPhotos must exist before onPageSelected
	 * clears it.
	 */
	private void initState() {
		findViews();
		initCaches();
		pendingPhotos = new ArrayList();
	}

	private void startLoader() {
		new EnlargeInitThread(this).start();
	}

	/**
	 * Example: on a 1080-pixel-wide screen the thumbnail is 360 x 504, so thumbSize is "360x504",
	 * and the small thumbCache config is 154 x 216, using integer division.
	 */
	private void initCaches() {
		photoProvider = AppManager.getAdManager(getApplicationContext());
		int[] size = DeviceHelper.getScreenSize(getApplicationContext());
		thumbWidth = size[0] / 3;
		thumbHeight = 7 * thumbWidth / 5;
		thumbSize = new StringBuilder(String.valueOf(thumbWidth)).append("x")
				.append(thumbHeight).toString();
		ImageConfig config = new ImageConfig();
		config.width = size[0];
		config.height = size[1];
		photoCache = PictureLoader.create(getApplicationContext(),
				"EnlargeActivity", ((TuBarApp) getApplication())
						.getScreenSize());
		// Each loader gets ImageConfigs registered under integer keys; callers must ask for the
		// same keys.
		photoCache.setSizeConfig(500, config);
		photoCache.setActive("EnlargeActivity", true);
		thumbCache = PictureLoader.create(getApplicationContext(),
				"EnlargeActivity", ((TuBarApp) getApplication())
						.getScreenSize());
		config = new ImageConfig();
		config.width = size[0];
		config.height = size[1];
		thumbCache.setSizeConfig(500, config);
		config = new ImageConfig();
		config.width = size[0] / 7;
		config.height = size[0] / 5;
		thumbCache.setSizeConfig(501, config);
		// The placeholder bitmaps are decoded only when the field is still null, so repeated setup
		// reuses them.
		if (defaultBitmap == null) {
			defaultBitmap = DeviceHelper.decodeSampledBitmap(
					getApplicationContext(),
					2130837644);
		}
		thumbCache.setActive("EnlargeActivity", true);
		circleCache = PictureLoader2.create(getApplicationContext(),
				"EnlargeActivity", ((TuBarApp) getApplication())
						.getScreenSize());
		config = new ImageConfig();
		config.width = 100;
		config.height = 100;
		// This config crops to a circle, while the 1002 and 950 configs round the corners by 12
		// instead.
		config.circleCrop = true;
		circleCache.setSizeConfig(910, config);
		config = new ImageConfig();
		config.width = 200;
		config.height = 200;
		config.cornerRadius = 12;
		circleCache.setSizeConfig(1002, config);
		if (fallbackBitmap == null) {
			fallbackBitmap = DeviceHelper.decodeSampledBitmap(
					getApplicationContext(), 2130837583);
		}
		circleCache.setActive("EnlargeActivity", true);
		roundCache = PictureLoader2.create(getApplicationContext(),
				"EnlargeActivity", ((TuBarApp) getApplication())
						.getScreenSize());
		config = new ImageConfig();
		config.width = 100;
		config.height = 100;
		config.cornerRadius = 12;
		roundCache.setSizeConfig(950, config);
		roundCache.setActive("EnlargeActivity", true);
	}

	private void findViews() {
		toolbar = (RelativeLayout) findViewById(R.id.actionBar);
		closeText = (TextView) findViewById(R.id.closeBtn);
		titleText = (TextView) findViewById(R.id.titleTxt);
		pager = (ViewPager) findViewById(R.id.coverFlow);
		commentPanel = (LinearLayout) findViewById(R.id.commentPanel);
		sendButton = (Button) findViewById(R.id.sendButton);
		commentInput = (EditText) findViewById(R.id.commentInput);
		actionButton = (Button) findViewById(R.id.actionButton);
		toggleButton = (Button) findViewById(R.id.toggleButton);
		overlayLayout = (RelativeLayout) findViewById(R.id.touchPanel);
		replyLayout = (RelativeLayout) findViewById(R.id.replyPanel);

		mainImage = (ImageView) findViewById(R.id.playPanel);
		inputBar = (RelativeLayout) findViewById(R.id.inputBar);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		replyBar = (LinearLayout) findViewById(R.id.replyBar);
		replyToText = (TextView) findViewById(R.id.replyToText);
		actionIcon = (ImageView) findViewById(R.id.imageBrowser);

		// Equal width and height make the main image a square as wide as the screen.
		setImageAspect(mainImage, AppConfig.screenWidth, AppConfig.screenWidth);
		int mode = AppManager.getSettings(getApplicationContext())
				.getCommentStyle();
		// Comment styles other than 0 and 1 leave the layout's default visibilities.
		if (1 == mode) {// 按钮模式
			inputBar.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			toggleButton.setBackgroundResource(2130837736);
		} else if (0 == mode) {// 键盘模式
			inputBar.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
			toggleButton.setBackgroundResource(2130837735);
			actionButton.setVisibility(View.GONE);

			commentInput.requestFocus();
			commentInput.setFocusable(true);
		}
	}

	/**
	 * Resets the list and cursor before the intent is read. runOnUiThread runs IntentLoader at
	 * once when called on the main thread, and otherwise posts it there. Ads are reloaded even
	 * when there is no intent.
	 */
	final void initData() {
		placeholderPhoto = new Post();
		photos = new ArrayList();
		cursorPhoto = null;
		currentIndex = 0;

		Intent data = getIntent();
		if (data != null) {
			runOnUiThread(new IntentLoader(this, data));
		}
		photoProvider.reloadAds();
	}

	/**
	 * Each listener gets this activity so it can call back into the methods here.
	 */
	final void bindListeners() {
		closeText.setOnClickListener(new BackClickListener(this));
		pager.setOnPageChangeListener(new PageChangeListener(this));
		titleText.setOnClickListener(new FavoriteClickListener(this));
		replyLayout.setOnClickListener(new HideKeyboardClickListener(this));
		sendButton.setOnClickListener(new CommentSubmitListener(this));
		actionButton.setOnTouchListener(new EnlargeTouchListener(this));
		toggleButton.setOnClickListener(new EnlargeToggleInputClickListener(this));
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		commentPanel.setOnClickListener(new NoOpClickListener(this));
		actionIcon.setOnClickListener(new ClearPanelClickListener(this));
	}

	final void hideLoadingPanel() {
		actionButton.setText(getResources().getString(2131361859));
		loadingLayout.setVisibility(View.GONE);
	}

	final void loadAlbumDetail() {
		AppManager.getAlbumService(getApplicationContext())
				.resolveItemAsync(albumInfo, new PictureLoadCallback2(this));
	}

	/**
	 * Voice playback is cancelled before the next 18 album posts after cursorPhoto are requested.
	 */
	private void loadAlbumPhotos() {
		VoiceManager.getInstance().cancel();
		AppManager.getAlbumService(getApplicationContext())
				.fetchPictureListAsync(new CommentListCallback(this),
						albumInfo, null, cursorPhoto, 18);
	}

	/**
	 * Same page size and cursor as the album path, but for the session's posts at the thumbnail
	 * size.
	 */
	final void loadPhotosBySize() {
		AppManager
				.getSession(getApplicationContext()).loadPosts(thumbSize, AppConfig.baseUrl, null, cursorPhoto,
						18, new CommentListCallback(this));
	}

	/**
	 * Only posts whose topic is null are copied into fresh Post objects and published, and the
	 * placeholder is removed first. Example: [A, T, B, placeholder] publishes copies of A and B.
	 * When photos is already null, only the result code is set.
	 */
	final void saveLoadedPhotos() {
		if (photos != null) {
			if (photos.contains(placeholderPhoto))
				photos.remove(placeholderPhoto);
			ArrayList<Post> list = new ArrayList();
			for (Post photo : (ArrayList<Post>) photos) {
				if (photo.topic == null) {
					Post picture = new Post();
					Post.copyFrom(photo, picture);
					list.add(picture);
				}
			}
			((TuBarApp) getApplication()).setPictureList(list);
		}
		photos = null;
		setResult(20, null);
	}

	/**
	 * Returns null when no draft has been stored yet.
	 */
	public CommentDraft getComment(ConnectCallback callback) {
		return replyDrafts != null ? (CommentDraft) replyDrafts
				.get(callback) : null;
	}

	/**
	 * Paired with setKeyboardPan: the share fragment switches to pan, and back or resume switches
	 * back to resize.
	 */
	public void setKeyboardResize() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Width is always the screen width and height keeps the given ratio. Example: screen 1080 with
	 * 4:3 gives 810. A width of 0 throws on the integer division.
	 */
	public void setImageAspect(ImageView image, int width, int height) {
		image.setLayoutParams(new RelativeLayout.LayoutParams(
				AppConfig.screenWidth,
				(AppConfig.screenWidth * height / width)));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/**
	 * The list is created on first use; adding a listener already present does nothing.
	 */
	public void addListener(RefreshCallback listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void putComment(ConnectCallback callback, CommentDraft comment) {
		if (replyDrafts == null) {
			replyDrafts = new HashMap();
		}
		if (!replyDrafts.containsKey(callback)) {
			replyDrafts.put(callback, comment);
		}
	}

	/**
	 * A null account is ignored. Otherwise it becomes replyTarget and both panels show a fixed
	 * prefix followed by the author uid.
	 */
	public void showReply(Account reply) {
		if (reply != null) {
			replyTarget = reply;
			replyLayout.setVisibility(View.VISIBLE);
			replyBar.setVisibility(View.VISIBLE);
			replyToText
					.setText("\u56de\u590d: " + reply.author.uid);
		}
	}

	public void removeCommentView(Post photo) {
		if (itemViewers != null && itemViewers.containsKey(photo)) {
			itemViewers.remove(photo);
		}
	}

	/**
	 * The first player registered for a post is kept; removePlayer must come first to replace it.
	 */
	public void addPlayer(Post photo, ToggleCallback player) {
		if (itemPlayers == null) {
			itemPlayers = new HashMap();
		}
		if (!itemPlayers.containsKey(photo)) {
			itemPlayers.put(photo, player);
		}
	}

	/**
	 * Like addPlayer, a second viewer for the same post is ignored until removeCommentView runs.
	 */
	public void addCommentView(Post photo, ItemCallback callback) {
		if (itemViewers == null) {
			itemViewers = new HashMap();
		}
		if (!itemViewers.containsKey(photo)) {
			itemViewers.put(photo, callback);
		}
	}

	/**
	 * Showing sets VISIBLE before the animation runs. Hiding only starts the animation and leaves
	 * visibility to its listener. Calls that match the current state do nothing.
	 */
	public void setToolbarVisible(boolean visible) {
		if (visible) {
			if (toolbar.getVisibility() != View.VISIBLE) {
				toolbar.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this,
						2130968593);
				toolbar.startAnimation(animation);
			}
		} else {
			if (toolbar.getVisibility() != View.GONE) {
				Animation animation = AnimationUtils.loadAnimation(this,
						2130968592);
				animation
						.setAnimationListener(new AnimationVisibilityListener(this));
				toolbar.startAnimation(animation);
			}
		}
	}

	public void setKeyboardPan() {
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * A listener not in the list, or null, is ignored.
	 */
	public void removeListener(RefreshCallback listener) {
		if (listeners != null && listeners.contains(listener)) {
			if (listener != null) {
				listeners.remove(listener);
			}
		}
	}

	/**
	 * true calls onRefreshStart on every listener and false calls onRefreshEnd. Pause, share and
	 * more pass false; back with a fragment open passes true.
	 */
	public void setListenersPlaying(boolean playing) {
		if (listeners != null) {
			for (RefreshCallback listener : (ArrayList<RefreshCallback>) listeners) {
				if (playing) {
					listener.onRefreshStart();
				} else {
					listener.onRefreshEnd();
				}
			}
		}
	}

	/**
	 * Counterpart of addPlayer; an unknown post is ignored.
	 */
	public void removePlayer(Post photo) {
		if (itemPlayers != null && itemPlayers.containsKey(photo)) {
			itemPlayers.remove(photo);
		}
	}

	public void openTouchPager() {
		if (photos != null) {
			synchronized (photos) {
				// items with a topic are not handed over, so the index shifts by their count
				int currentPosition = 0;
				// Example: [A, T, B] with currentIndex 2 counts one topic in 0..2, so the touch
				// pager opens at 1, which is B in the published [A, B].
				for (int i = 0; i <= currentIndex; i++) {
					currentPosition += ((Post) photos.get(i)).topic != null ? 1
							: 0;
				}
				saveLoadedPhotos();
				photos = null;
				// The pager is told its list is gone, or its next layout throws before finish
				// lands.
				photoAdapter.notifyDataSetChanged();
				TouchPagerActivity.launch(this, currentIndex - currentPosition,
						albumInfo, replyTarget, fromMessage, sourceType);
				// Prevents onDestroy from flushing and clearing the settings caches when handing
				// over to the touch pager.
				skipSave = true;
				finish();
			}
		}
	}

	public void removePhoto(Post photo) {
		if (photos != null && photos.contains(photo)) {
			int index = photos.indexOf(photo);
			photos.remove(photo);
			photoAdapter.notifyDataSetChanged();
			// Only the placeholder left, or nothing left, clears the application list and finishes
			// with result 20.
			if (photos.contains(placeholderPhoto) && photos.size() == 1) {
				((TuBarApp) getApplication()).setPictureList((ArrayList) null);
				setResult(20, null);
				finish();
			} else if (!photos.contains(placeholderPhoto) && photos.size() == 0) {
				((TuBarApp) getApplication()).setPictureList((ArrayList) null);
				setResult(20, null);
				finish();
			} else {
				// Example: removing the last of [A, B] leaves index 1, which is clamped to 0. The
				// pager is moved only when the adapter already reports that many items.
				if (index >= photos.size()) {
					index = photos.size() - 1;
				}
				((TuBarApp) getApplication()).setPictureList(photos);
				setResult(20, null);
				if (index < pager.getAdapter().getCount()) {
					pager.setCurrentItem(index);
				}
			}
		}
	}

	/**
	 * The keyboard is forced open only in keyboard mode, that is, when the input bar is visible.
	 */
	public void showReplyInput() {
		replyLayout.setVisibility(View.VISIBLE);
		if (inputBar.getVisibility() == View.VISIBLE) {
			commentInput.requestFocus();
			commentInput.setFocusable(true);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
		}
	}

	public void onShareClicked() {
		setListenersPlaying(false);
		if (albumInfo != null) {
			EventReporter.getInstance().reportShareBtn(getApplicationContext(),
					albumInfo.albumId);
		}
		// Without a login, only the login dialog opens.
		if (!AppManager.getSession(getApplicationContext()).isLoggedIn()) {
			LoginDialog.start(this, false);
		} else {
			if (photos != null && photos.size() > 0 && currentIndex != -1) {
				Post photo = (Post) photos.get(currentIndex);
				if (photo != null) {
					// Pan mode is set before the share fragment is added; onBackPressed restores
					// resize.
					setKeyboardPan();
					FragmentTransaction transaction = getSupportFragmentManager()
							.beginTransaction();
					transaction.add(android.R.id.content,
							EnlargeShareFragment.newInstance(photo));
					transaction.addToBackStack(null);
					transaction.commit();
				}
			}
		}
	}

	public void onMoreClicked() {
		setListenersPlaying(false);
		if (!AppManager.getSession(getApplicationContext()).isLoggedIn()) {
			LoginDialog.start(this, false);
		} else {
			if (photos != null && photos.size() > 0 && currentIndex != -1) {
				Post photo = (Post) photos.get(currentIndex);
				if (photo != null) {
					FragmentTransaction transaction = getSupportFragmentManager()
							.beginTransaction();
					transaction.add(android.R.id.content,
							EnlargeMoreFragment.newInstance(photo, false));
					transaction.addToBackStack(null);
					transaction.commit();
				}
			}
		}
	}

	/**
	 * Volume keys control the music stream. The soft-input mode is set before the layout, and
	 * views and loaders exist before the loader thread starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setKeyboardResize();
		setContentView(2130903046);
		initState();
		startLoader();
		showGuideOnce(this);

		isStopped = false;
	}

	@Override
	public void onBackPressed() {
		setKeyboardResize();
		// With no fragment on the back stack the activity is leaving, so the posts are saved and
		// voice playback stopped. Otherwise a fragment is popped and the listeners resume.
		if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
			saveLoadedPhotos();
			photos = null;
			// As in openTouchPager: the pager is told its list is gone before finish.
			if (photoAdapter != null)
				photoAdapter.notifyDataSetChanged();
			VoiceManager.getInstance().cancel();
		} else {
			setListenersPlaying(true);
		}
		super.onBackPressed();
		// sourceType 1 sets the result again after super; otherwise MainActivity is opened when
		// returnToMain is set and the application is not forcing a refresh.
		if (1 == sourceType) {
			if (photos == null)
				saveLoadedPhotos();
		} else {
			if (returnToMain && !((TuBarApp) getApplication()).forceRefresh) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
		}
	}

	/**
	 * Each entry of the three settings caches is written as its own JSON object keyed by the
	 * entry's key, for example {"u1":{"t":"5"}}. The entries go through saveStringAsync under
	 * "browse", "play" or "vplay", then all three caches are cleared.
	 */
	@Override
	protected void onDestroy() {
		if (!skipSave) {
			HashMap<String, HashMap<String, String>> browseRecords = AppManager
					.getSettings(getApplicationContext()).getCacheMapA();
			if (browseRecords != null && browseRecords.size() > 0) {
				Set<String> uidKeys = browseRecords.keySet();
				for (String key : uidKeys) {
					HashMap<String, String> photoRecord = browseRecords.get(key);
					JSONObject object = new JSONObject(photoRecord);
					JSONObject jsonObject = new JSONObject();
					// On a JSONException the trace is printed and the partly built object is still
					// saved.
					try {
						jsonObject.put(key, object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					AppManager
							.getSettings(getApplicationContext())
							.saveStringAsync("browse", jsonObject.toString());
				}
			}
			HashMap<String, HashMap<String, String>> playRecords = AppManager
					.getSettings(getApplicationContext()).getCacheMapB();
			if (playRecords != null && playRecords.size() > 0) {
				Set<String> uidKeys = playRecords.keySet();
				for (String key : uidKeys) {
					HashMap<String, String> photoRecord = playRecords.get(key);
					JSONObject object = new JSONObject(photoRecord);
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put(key, object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					AppManager
							.getSettings(getApplicationContext())
							.saveStringAsync("play", jsonObject.toString());
				}
			}
			HashMap<String, HashMap<String, String>> vPlayRecords = AppManager
					.getSettings(getApplicationContext()).getCacheMapC();
			if (vPlayRecords != null && vPlayRecords.size() > 0) {
				Set<String> uidKeys = vPlayRecords.keySet();
				for (String key : uidKeys) {
					HashMap<String, String> photoRecord = vPlayRecords.get(key);
					JSONObject object = new JSONObject(photoRecord);
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put(key, object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					AppManager
							.getSettings(getApplicationContext())
							.saveStringAsync("vplay", jsonObject.toString());
				}
			}
			AppManager.getSettings(getApplicationContext()).clearCacheA();
			AppManager.getSettings(getApplicationContext()).clearCacheB();
			AppManager.getSettings(getApplicationContext()).clearCacheC();
		}

		// photoCache is deactivated only here, while the other three loaders are toggled in onStop
		// and onResume.
		if (photoCache != null)
			photoCache.setActive("EnlargeActivity", false);

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Playback stops and listeners are ended whenever the activity leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		VoiceManager.getInstance().cancel();
		setListenersPlaying(false);
	}

	/**
	 * Reactivates the three loaders that onStop turned off, and redraws the pager in case the list
	 * changed while paused.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (thumbCache != null)
			thumbCache.setActive("EnlargeActivity", true);
		if (circleCache != null)
			circleCache.setActive("EnlargeActivity", true);
		if (roundCache != null)
			roundCache.setActive("EnlargeActivity", true);
		isStopped = false;
		setKeyboardResize();
		if (photoAdapter != null) {
			photoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * super is not called and nothing is written, so the framework saves no view or fragment state
	 * for this activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onStart() {
		super.onStart();

		isStopped = false;
	}

	/**
	 * The three loaders are deactivated before super.onStop, and onResume turns them back on.
	 */
	@Override
	protected void onStop() {
		isStopped = true;
		if (thumbCache != null)
			thumbCache.setActive("EnlargeActivity", false);
		if (circleCache != null)
			circleCache.setActive("EnlargeActivity", false);
		if (roundCache != null)
			roundCache.setActive("EnlargeActivity", false);
		super.onStop();
	}

}
