/*
 * Shows one post full-width in a header holding its image, video or voice clip, counters and owner
 * info, above a ListView of comments, and keeps its like, heat and view counters and video player
 * state in step with taps. newInstance stores the post and album in the arguments; onCreate reads
 * them and borrows the image loaders and bitmaps from the host EnlargeActivity, and onCreateView
 * inflates the layout and attaches the header and footer to the list. Each onResume runs
 * bindListeners and then bindData, in that order, because bindData hands bindListeners'
 * pictureListener to startPlayTask, and loadPicture uses the image callbacks bindListeners
 * creates. onStop and onDestroyView both run releaseResources, which undoes the activity
 * registrations and drops those callbacks until the next resume rebuilds them. Video playback
 * moves the header between preview, playing and image states through the reset methods, which also
 * release the player and the screen wake lock.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.TubaWebView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.VideoControl;
import com.valtatix.tubar.manager.account.ListManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.account.VideoPlayer;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.manager.cache.ImageDisplayCallback;
import com.valtatix.tubar.manager.cache.LoadStateListener;
import com.valtatix.tubar.manager.cache.PathCallback;
import com.valtatix.tubar.manager.cache.PictureLoader;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.manager.callback.ItemCallback;
import com.valtatix.tubar.manager.callback.PlaybackListener;
import com.valtatix.tubar.manager.callback.QueryCallback;
import com.valtatix.tubar.manager.callback.RefreshCallback;
import com.valtatix.tubar.model.Account;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.comment.CommentDraft;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.TimeAgoFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Expects an EnlargeActivity host: onCreate, bindListeners, loadPicture and releaseResources cast
 * getActivity() to it without checking, so any other host throws ClassCastException.
 */
public class EnlargeFragment extends BaseFragment {
	PictureAdapter listAdapter;
	Post picture;
	AlbumInfo albumInfo;
	/**
	 * Read from IS_OFFLINE in onCreate, false when absent, and passed to thumbCache in
	 * loadPicture.
	 */
	boolean isOffline = false;
	/**
	 * Non-null only between startVideoPlayback and the next resetToImage or resetToPreview, which
	 * release it and set it back to null.
	 */
	VideoControl player;
	PlaybackListener seekListener;

	/**
	 * Raw list of comment items handed to listAdapter; bindData replaces it with a new empty list
	 * each time it runs for a post with an author.
	 */
	ArrayList comments;
	AccountManager dataManager;

	/**
	 * Borrowed from the host activity in onCreate and shown under a non-video post image while it
	 * loads in bindData.
	 */
	public Bitmap placeholderBitmap;
	public Bitmap errorBitmap;
	boolean loadPending;
	private ItemCallback updateListener;
	/**
	 * Borrowed from the host activity in onCreate; releaseResources cancels its requests for this
	 * fragment's picture and poster views.
	 */
	public PictureLoader thumbCache;

	private TextView dateText;

	TextView descView;

	private TextView ownerFavText;

	private TextView picDescText;

	private LinearLayout tagPanel;

	private ImageView albumCover;

	private TextView albumName;
	/**
	 * Created in bindListeners and passed to startPlayTask in bindData, so bindListeners has to
	 * run first.
	 */
	private QueryCallback pictureListener;
	private LinearLayout voicePanel;

	Button stopVoiceButton;

	private TextView voiceDurationText;

	private ImageView ownerIcon;

	private RelativeLayout videoBox;

	LinearLayout playerPanel;

	private RelativeLayout playerFrame;
	private ImageView posterView;

	private Button playButton;
	LinearLayout controlPanel;

	private Button fullscreenButton;
	Button pauseButton;
	Button stopButton;
	LinearLayout seekPanel;

	private PowerManager powerManager;
	/**
	 * Created in onCreate, acquired in startVideoPlayback and released through releaseWakeLock.
	 */
	private PowerManager.WakeLock wakeLock;
	LinearLayout controlBar;
	GestureDetector gestureDetector;

	/**
	 * Holds the popup from the latest showShareMenu call so dismissShareMenu can close it.
	 */
	private PopupWindow menuPopup;

	boolean isFlinging;

	private GridView relatedGrid;
	TextView heatText;
	TextView commentCountText;

	private TextView likeText;
	private TextView collectText;
	private TextView likeIcon;

	private FriendGridAdapter relatedAdapter;

	float dragOffset;

	int position;
	private TextView shareButton;
	private TextView commentButton;
	private TextView downloadButton;

	ImageView avatarView;
	TextView titleView;

	boolean isDragging;
	VelocityTracker velocityTracker;

	private ImageView expandButton;

	ImageView qrView;
	boolean pictureLoaded = false;
	TextView moreText;

	boolean isPaused = false;
	public PictureLoader2 imageLoader;

	public PictureLoader2 avatarLoader;

	ProgressBar loadingBar;
	Button playVoiceButton;

	ImageView pictureView;
	private RelativeLayout imageBox;
	TextView currentTimeView;
	TextView totalTimeView;

	TubaWebView webView;

	SeekBar progressSeekBar;
	/**
	 * The three callbacks loadPicture passes to thumbCache; created in bindListeners and set to
	 * null in releaseResources.
	 */
	private LoadStateListener imageCallbackA;
	private PathCallback imageCallbackB;
	private ImageDisplayCallback imageCallbackC;

	/**
	 * Created when the fragment object is constructed; incrementShareCount and incrementViewCount
	 * post their heat text updates to it instead of setting the text themselves.
	 */
	Handler handler = new StatusHandler(this);

	/**
	 * A new instance is made on each bindListeners call and added to the activity;
	 * releaseResources removes it again.
	 */
	RefreshCallback activityListener;

	ListView commentList;
	/**
	 * Inflated in initViews and holds the post's views; it is added to commentList as a header, so
	 * it scrolls with the comments.
	 */
	private View headerView;

	TextView footerText;

	LinearLayout footerLoading;
	private View footerView;
	/**
	 * URL chosen by the most recent loadPicture call.
	 */
	private String currentImageUrl;

	/**
	 * Arguments survive fragment recreation, so onCreate reads the post and album from them;
	 * IS_OFFLINE is left unset here, which onCreate reads as false.
	 */
	public static EnlargeFragment newInstance(Post picture, AlbumInfo albumInfo) {
		EnlargeFragment f = new EnlargeFragment();
		Bundle args = new Bundle();
		args.putSerializable("PICTURE_MODEL", picture);
		args.putSerializable("ALBUM_INFO", albumInfo);
		f.setArguments(args);
		return f;
	}

	/**
	 * Same as the two-argument form, plus the IS_OFFLINE flag that loadPicture forwards to
	 * thumbCache.
	 */
	public static EnlargeFragment newInstance(Post picture, AlbumInfo album,
			boolean offline) {
		EnlargeFragment f = new EnlargeFragment();
		Bundle args = new Bundle();
		args.putSerializable("PICTURE_MODEL", picture);
		args.putSerializable("ALBUM_INFO", album);
		args.putBoolean("IS_OFFLINE", offline);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Static bridge that lets other classes in this package reach the private convertItems.
	 */
	static ArrayList convertItemsFor(EnlargeFragment fragment, ArrayList src) {
		return fragment.convertItems(src);
	}

	/**
	 * Builds one CommentDraft per element in source order, so an empty list yields an empty
	 * result; every element must be an Account or the cast throws ClassCastException. The Account
	 * url becomes content and its title becomes createdAt.
	 */
	private ArrayList convertItems(ArrayList src) {
		ArrayList items = new ArrayList();
		for (Iterator it = src.iterator(); it.hasNext();) {
			Account item = (Account) it.next();
			CommentDraft ci = new CommentDraft();
			ci.platform = item.platform;
			ci.text = item.text;
			ci.content = item.url;
			ci.user = item.author;
			ci.likeCount = item.rank;
			ci.platform = item.platform;
			ci.createdAt = item.title;
			ci.voice = item.audio;
			ci.summary = item.summary;
			items.add(ci);
		}
		return items;
	}

	/**
	 * Must run before bindListeners and bindData, which use the views it looks up; it also fetches
	 * the account manager and attaches the header and footer to commentList.
	 */
	private void initViews(View view) {
		this.dataManager = AppManager.getAccountManager(getActivity().getApplicationContext());
		this.commentList = ((ListView) view.findViewById(R.id.list));
		this.headerView = getActivity().getLayoutInflater().inflate(
				R.layout.item_enlarge_sub, null);
		this.footerView = getActivity().getLayoutInflater().inflate(
				R.layout.emote_selector, null);
		this.expandButton = ((ImageView) this.headerView
				.findViewById(R.id.detail_fav));
		this.avatarView = ((ImageView) this.headerView
				.findViewById(R.id.avatar_view));
		this.qrView = ((ImageView) this.headerView
				.findViewById(R.id.action_def_view));
		this.heatText = ((TextView) this.headerView
				.findViewById(R.id.detail_heat));
		this.likeText = ((TextView) this.headerView
				.findViewById(R.id.detail_like));
		this.collectText = ((TextView) this.headerView
				.findViewById(R.id.detail_collect));
		this.likeIcon = ((TextView) this.headerView
				.findViewById(R.id.detail_like_icon));
		this.shareButton = ((TextView) this.headerView
				.findViewById(R.id.detail_share));
		this.commentButton = ((TextView) this.headerView
				.findViewById(R.id.detail_comment));
		this.downloadButton = ((TextView) this.headerView
				.findViewById(R.id.detail_download));
		this.imageBox = ((RelativeLayout) this.headerView
				.findViewById(R.id.image_box));
		this.pictureView = ((ImageView) this.headerView
				.findViewById(R.id.picture_view));
		this.webView = ((TubaWebView) this.headerView
				.findViewById(R.id.image_view));
		this.titleView = ((TextView) this.headerView
				.findViewById(R.id.image_title_text));
		this.voicePanel = ((LinearLayout) this.headerView
				.findViewById(R.id.line_begin));
		this.stopVoiceButton = ((Button) this.headerView
				.findViewById(R.id.voice_stop_button));
		this.voiceDurationText = ((TextView) this.headerView
				.findViewById(R.id.playing_duration));
		this.loadingBar = ((ProgressBar) this.headerView
				.findViewById(R.id.voice_loading_progress_bar));
		this.playVoiceButton = ((Button) this.headerView
				.findViewById(R.id.voice_play_button));
		// Scales a 336px offset on a 480px-wide design to this screen: at 720px wide, 720 / 480 *
		// 336 = 504, so the title sits 504px from the top.
		int offsetY = (int) (AppConfig.screenWidth
				/ 480.0F * 336.0F);
		setCenterTopMargin(this.titleView, offsetY);
		this.videoBox = ((RelativeLayout) this.headerView
				.findViewById(R.id.video_box));
		this.playerPanel = ((LinearLayout) this.headerView
				.findViewById(R.id.player_panel));
		this.playerFrame = ((RelativeLayout) this.headerView
				.findViewById(R.id.player_frame));
		this.posterView = ((ImageView) this.headerView
				.findViewById(R.id.poster));
		this.playButton = ((Button) this.headerView
				.findViewById(R.id.play_button));
		this.controlPanel = ((LinearLayout) this.headerView
				.findViewById(R.id.control_panel));
		this.fullscreenButton = ((Button) this.headerView
				.findViewById(R.id.fullscreen_button));
		this.pauseButton = ((Button) this.headerView
				.findViewById(R.id.pause_button));
		this.stopButton = ((Button) this.headerView
				.findViewById(R.id.stop_button));
		this.seekPanel = ((LinearLayout) this.headerView
				.findViewById(R.id.seek_time_panel));
		this.controlBar = ((LinearLayout) this.headerView
				.findViewById(R.id.seek_bar_panel));
		this.progressSeekBar = ((SeekBar) this.headerView
				.findViewById(R.id.seek_bar));
		this.currentTimeView = ((TextView) this.headerView
				.findViewById(R.id.curr_time));
		this.totalTimeView = ((TextView) this.headerView
				.findViewById(R.id.total_time));
		// Gives the poster a 4:3 box; through fitImage's 20px inset a 720px screen gives 700 by
		// 520.
		fitImage(this.posterView, AppConfig.screenWidth, (int) (0.75F * AppConfig.screenWidth));
		this.posterView.setBackgroundColor(-16777216);
		// 13 is RelativeLayout.CENTER_IN_PARENT. The same params object is then given to
		// controlPanel, so both views share it and a later change to it affects both.
		RelativeLayout.LayoutParams playpar = (RelativeLayout.LayoutParams) this.playButton
				.getLayoutParams();
		playpar.addRule(13);
		this.playButton.setLayoutParams(playpar);
		this.controlPanel.setLayoutParams(playpar);
		this.ownerFavText = ((TextView) this.headerView
				.findViewById(R.id.pic_owner_text));
		this.commentCountText = ((TextView) this.headerView
				.findViewById(R.id.action_praise_text));
		this.picDescText = ((TextView) this.headerView
				.findViewById(R.id.pic_desc_text));
		this.ownerIcon = ((ImageView) this.headerView
				.findViewById(R.id.iv_circle_seat));
		this.ownerIcon.setTag("UNCLEAR");
		this.pictureView = ((ImageView) this.headerView
				.findViewById(R.id.picture_view));
		this.titleView = ((TextView) this.headerView
				.findViewById(R.id.image_title_text));
		this.webView = ((TubaWebView) this.headerView
				.findViewById(R.id.image_view));
		this.descView = ((TextView) this.headerView
				.findViewById(R.id.desc_text));
		this.tagPanel = ((LinearLayout) this.headerView
				.findViewById(R.id.album_panel));
		this.albumCover = ((ImageView) this.headerView
				.findViewById(R.id.album_cover));
		this.albumCover.setTag("UNCLEAR");
		this.albumName = ((TextView) this.headerView
				.findViewById(R.id.album_name));
		this.dateText = ((TextView) this.headerView
				.findViewById(R.id.date_text));
		this.footerLoading = ((LinearLayout) this.footerView
				.findViewById(R.id.loading_panel));
		this.footerText = ((TextView) this.footerView
				.findViewById(R.id.callback_text));
		this.moreText = ((TextView) this.footerView
				.findViewById(R.id.empty_text));
		// Header and footer are added here, before bindData sets an adapter, which older ListView
		// versions require.
		this.commentList.addHeaderView(this.headerView);
		this.commentList.addFooterView(this.footerView);
		// 8 is View.GONE and 0 is View.VISIBLE, so the footer starts in its loading state.
		this.footerText.setVisibility(8);
		this.footerLoading.setVisibility(0);
		this.collectText = ((TextView) this.headerView
				.findViewById(R.id.detail_collect));
		this.relatedGrid = ((GridView) this.headerView
				.findViewById(R.id.gv_related_friends));
	}

	/**
	 * Reuses the view's existing params, so the view must already sit in a RelativeLayout; 14 is
	 * RelativeLayout.CENTER_HORIZONTAL, and only the top margin is set.
	 */
	private void setCenterTopMargin(View view, int topMargin) {
		RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		par.addRule(14);
		par.setMargins(0, topMargin, 0, 0);
		view.setLayoutParams(par);
	}

	/**
	 * Returns early when detached because getScreenSize needs the activity; otherwise the
	 * WebView's height is scaled so the file keeps its aspect ratio at full screen width.
	 */
	private void loadLocalImage(TubaWebView web, String data) {
		if (getActivity() == null)
			return;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding only the bounds reads width and height without allocating the pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(data, options);
		int picWidth = options.outWidth;
		int picHeight = options.outHeight;
		RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) web
				.getLayoutParams();
		// Example: an 800 by 600 file on a 720px screen gives 600 * 720 / 800 = 540px.
		par.height = picHeight * AppConfig.screenWidth
				/ picWidth;
		web.setLayoutParams(par);
		// Initial zoom in percent so the image fits the screen width minus 30px: a 720px screen
		// and an 800px image give 100 * 690 / 800, which truncates to 86.
		int init = (int) (100.0F * ((float) (DeviceHelper
				.getScreenSize(getActivity())[0] - 30) / picWidth));
		web.setInitialScale(init);
		// path relative to the external storage root, which is the base URL
		String s = data
				.substring(1 + Environment.getExternalStorageDirectory()
						.getPath().length());
		// data must start with the external storage path plus one separator: with a root of
		// /mnt/store and data /mnt/store/pics/a.jpg the img src is pics/a.jpg; a data string
		// shorter than the root plus one makes substring throw StringIndexOutOfBoundsException.
		web.loadDataWithBaseURL("file:///sdcard/", "<html><center><img src=\""
				+ s + "\"></center></html>", "text/html", "UTF-8", "");
	}

	/**
	 * Static bridge to the private loadLocalImage for other classes in this package.
	 */
	static void loadLocalImageFor(EnlargeFragment fragment, TubaWebView web, String data) {
		fragment.loadLocalImage(web, data);
	}

	/**
	 * Leaves the player frame visible but empty, showing the pause control and hiding the poster,
	 * stop button and seek bars; like resetToPreview it releases any player and the wake lock, and
	 * works when no player exists.
	 */
	final void resetToImage() {
		this.playerFrame.removeAllViews();
		this.playerFrame.setVisibility(View.VISIBLE);
		if (this.player != null) {
			this.player.release();
		}
		this.player = null;
		this.posterView.setVisibility(View.GONE);
		this.playerPanel.setVisibility(View.GONE);
		this.pauseButton.setVisibility(View.VISIBLE);
		this.controlPanel.setVisibility(View.VISIBLE);
		this.stopButton.setVisibility(View.GONE);
		this.seekPanel.setVisibility(View.GONE);
		this.controlBar.setVisibility(View.GONE);
		releaseWakeLock();

	}

	/**
	 * Returns the video box to idle: poster and play button shown, frame emptied and hidden.
	 * onDestroyView calls it first so no player or wake lock outlives the view.
	 */
	final void resetToPreview() {
		if (this.player != null) {
			this.player.release();
		}
		this.player = null;
		this.playerFrame.removeAllViews();
		this.playerPanel.setVisibility(View.GONE);
		this.playerFrame.setVisibility(View.GONE);
		this.posterView.setVisibility(View.VISIBLE);
		this.playButton.setVisibility(View.VISIBLE);
		this.controlPanel.setVisibility(View.GONE);
		this.stopButton.setVisibility(View.GONE);
		this.seekPanel.setVisibility(View.GONE);
		releaseWakeLock();
	}

	/**
	 * The isHeld check lets a second reset pass, since WakeLock.release on a lock that is not held
	 * throws.
	 */
	private void releaseWakeLock() {
		if ((this.wakeLock != null) && (this.wakeLock.isHeld())) {
			this.wakeLock.release();
		}
	}

	/**
	 * Does nothing once detached; otherwise asks the host activity to open its touch pager.
	 */
	final void requestClose() {
		if (getActivity() != null) {
			((EnlargeActivity) getActivity()).openTouchPager();
		}
	}

	/**
	 * Needs the wakeLock from onCreate, and ensureRecorded needs albumInfo.photo and
	 * picture.source. The lock stays held until resetToImage or resetToPreview, so a playback path
	 * that ends in neither keeps the screen on.
	 */
	final void startVideoPlayback() {
		this.wakeLock.acquire();

		// Counts the view before any UI change; ensureRecorded skips it when this photo and source
		// already have a stored entry.
		ensureRecorded();

		this.posterView.setVisibility(View.GONE);
		this.playButton.setVisibility(View.GONE);
		this.controlPanel.setVisibility(View.GONE);
		this.controlBar.setVisibility(View.GONE);
		this.playerPanel.setVisibility(View.VISIBLE);
		this.pauseButton.setVisibility(View.GONE);
		this.stopButton.setVisibility(View.VISIBLE);
		this.seekPanel.setVisibility(View.GONE);
		// The stop button starts disabled; nothing in this method enables it again.
		this.stopButton.setEnabled(false);

		SurfaceView surface = new SurfaceView(getActivity());
		surface.setZOrderMediaOverlay(false);
		surface.setBackgroundColor(0);
		// Frame and surface are both 4:3 at full screen width, 720 by 540 on a 720px screen.
		this.playerFrame.setLayoutParams(new RelativeLayout.LayoutParams(
				AppConfig.screenWidth, (int) (0.75F * AppConfig.screenWidth)));
		this.playerFrame.setVisibility(View.VISIBLE);
		this.playerFrame
				.addView(surface, AppConfig.screenWidth,
						(int) (0.75F * AppConfig.screenWidth));

		this.player = VideoPlayer.create(surface);

		// Results for the post's photoInfo arrive through CommentLoadCallback, which holds this
		// fragment.
		ListManager.getInstance().fetchList(picture.photoInfo,
				new CommentLoadCallback(this));
	}

	/**
	 * Runs on every onResume, so each resume creates fresh listener objects and registers
	 * activityListener, the player and the comment view with the activity again; releaseResources
	 * undoes those registrations.
	 */
	private void bindListeners() {
		this.expandButton
				.setOnClickListener(new ShareClickListener(this));
		this.likeIcon
				.setOnClickListener(new RefreshClickListener2(this));
		this.shareButton
				.setOnClickListener(new FirstActionClickListener(this));
		this.moreText
				.setOnClickListener(new SecondActionClickListener(this));
		this.footerText
				.setOnClickListener(new ThirdActionClickListener(this));
		this.commentButton
				.setOnClickListener(new EnlargeSecondaryClickListener(this));
		this.downloadButton
				.setOnClickListener(new EnlargeTertiaryClickListener(this));

		this.commentList
				.setOnTouchListener(new SwipeTouchListener2(this));

		this.descView
				.setOnLongClickListener(new FragmentLongClickListener(this));

		this.activityListener = new FullscreenToggleCallback(this);
		if (getActivity() != null) {
			((EnlargeActivity) getActivity())
					.addListener(this.activityListener);
		}
		this.playerFrame.setOnClickListener(new ControlsToggleListener(this));
		this.progressSeekBar
				.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

		this.seekListener = new PlayerCallback(this);

		this.stopButton
				.setOnClickListener(new CancelDownloadClickListener(this));
		this.pauseButton
				.setOnClickListener(new RetryDownloadClickListener(this));
		this.controlPanel
				.setOnClickListener(new RefreshClickListener(this));
		this.fullscreenButton
				.setOnClickListener(new ReloadClickListener(this));
		this.playButton
				.setOnClickListener(new CommentPostClickListener(this));

		// Both flags are set so pictureView takes clicks and long clicks alongside its touch
		// listener.
		this.pictureView.setClickable(true);
		this.pictureView.setLongClickable(true);

		this.gestureDetector = new GestureDetector(getActivity(),
				new PhotoGestureListener(this));
		this.pictureView
				.setOnTouchListener(new PhotoTouchListener(this));
		this.webView.setOnTouchListener(new ImageTouchListener(this));

		this.picDescText
				.setOnClickListener(new FriendHomeClickListener(this));

		this.ownerFavText
				.setOnClickListener(new FriendHomeButtonClickListener(this));

		if (getActivity() != null) {
			((EnlargeActivity) getActivity())
					.addPlayer(this.picture,
							new ListScrollCallback(this));
		}
		this.updateListener = new CommentActionCallback(this);
		if (getActivity() != null) {
			((EnlargeActivity) getActivity()).addCommentView(
					this.picture, this.updateListener);
		}
		// bindData passes this to startPlayTask, so it must exist before bindData runs.
		this.pictureListener = new CommentLoadListener(this);
		this.dateText.setOnClickListener(new TubaOpenClickListener(this));
		this.albumCover
				.setOnClickListener(new TubaDetailClickListener(this));
		this.albumName
				.setOnClickListener(new TubaDetailFinishClickListener(this));
		this.voicePanel
				.setOnClickListener(new FavoriteClickListener2(this));

		// Used by loadPicture; after releaseResources nulls them, loadPicture would pass nulls
		// until bindListeners runs again.
		this.imageCallbackA = new ImageLoadProgressCallback(this);
		this.imageCallbackB = new ImageCacheCallback(this);
		this.imageCallbackC = new ImageEnlargeCallback(this);
	}

	/**
	 * A post without an author gets only a square dark image area and an adapter; the full fill
	 * runs only when the host is an EnlargeActivity.
	 */
	private void bindData() {
		// A null author hides the description, tag, voice, footer, owner icon and comment count
		// views.
		if (this.picture.author == null) {
			this.descView.setVisibility(8);
			this.tagPanel.setVisibility(8);

			this.voicePanel.setVisibility(8);
			this.footerView.setVisibility(8);
			this.ownerIcon.setVisibility(8);
			this.commentCountText.setVisibility(8);
			fitImage(this.pictureView, AppConfig.screenWidth,
					AppConfig.screenWidth);
			this.pictureView.setBackgroundResource(R.drawable.bg_holo_dark);

			this.listAdapter = new PictureAdapter(
					((EnlargeActivity) getActivity()), this, this.picture,
					this.imageLoader, this.albumInfo);

			this.commentList.setAdapter(this.listAdapter);
		} else if ((getActivity() != null)
				&& (EnlargeActivity.class.isInstance(getActivity()))) {
			// A new empty list is handed to the adapter on each bind.
			this.comments = new ArrayList();

			this.listAdapter = new PictureAdapter(
					(EnlargeActivity) getActivity(), this, this.picture,
					this.imageLoader, this.albumInfo);
			this.commentList.setAdapter(this.listAdapter);

			this.listAdapter.setItems(this.comments);

			// revision 2 marks a video post: the video box replaces the image box, and the poster
			// becomes the image target below.
			if (this.picture.revision == 2) {
				this.videoBox.setVisibility(View.VISIBLE);
				this.imageBox.setVisibility(View.GONE);
			} else {
				this.videoBox.setVisibility(View.GONE);
				this.imageBox.setVisibility(View.VISIBLE);
			}

			this.likeText.setText(new StringBuilder()
					.append("喜欢:")
					.append(DeviceHelper.formatCount(this.picture.rank))
					.toString());
			this.collectText.setText(new StringBuilder()
					.append("收藏:")
					.append(DeviceHelper.formatCount(this.picture.order))
					.toString());
			if (this.picture.liked) {
				this.likeIcon.setBackgroundResource(R.drawable.me_redheart);
			} else {
				this.likeIcon.setBackgroundResource(R.drawable.me_heart);
			}
			// Default heat text, kept when the counter chosen further down is 0.
			this.heatText.setText("热度:1");

			this.ownerFavText.setText(Html.fromHtml(new StringBuilder()
					.append("<font color=#3CB9E0>")
					.append(this.picture.author.name)
					.append("</font> <font color=#BDBDBD>的收藏</font> ")
					.toString()));
			if (TextUtils.isEmpty(this.picture.filterUrl)) {
				this.picDescText.setVisibility(View.GONE);
			} else {
				this.picDescText.setVisibility(View.VISIBLE);
				String s = new StringBuilder()
						.append(getActivity().getString(
								R.string.cache_rankings_z))
						.append(this.picture.filterUrl)
						.append(getActivity().getString(
								R.string.cache_rankings_y)).toString();

				// Truncates to seven characters plus an ellipsis: a 12-character result shows its
				// first 7 then "...".
				if ((!TextUtils.isEmpty(s)) && (s.length() > 7)) {
					s = new StringBuilder().append(s.substring(0, 7))
							.append("...").toString();
				}
				this.picDescText.setText(s);
			}

			this.commentCountText.setText(new StringBuilder()
					.append(DeviceHelper.formatCount(this.comments.size()))
					.append("条评论").toString());
			// Hides the count when there are no comments rather than showing zero.
			if (this.comments.size() == 0) {
				this.commentCountText.setVisibility(8);
			} else {
				this.commentCountText.setVisibility(0);
			}
			if (TextUtils.isEmpty(this.picture.caption)) {
				this.descView.setVisibility(8);
			} else {
				this.descView.setText(this.picture.caption);
			}
			// picture.tags is the value formatted as the relative date.
			this.dateText.setText(TimeAgoFormatter.getInstance()
					.formatTimestamp(this.picture.tags));

			// Falls back to an empty string when there is no album.
			this.albumName
					.setText(this.albumInfo == null ? "" : this.albumInfo.albumId);

			// Video posts keep the 4:3 poster size from initViews; other posts get a square image
			// area.
			if (this.picture.revision != 2) {
				fitImage(this.pictureView, AppConfig.screenWidth,
						AppConfig.screenWidth);
			}

			String wrapped = this.picture.createdAt;
			String thumb = this.picture.thumbnail;

			// GIFs always use the full URL; otherwise the setting picks full or thumbnail
			if ((TextUtils.isEmpty(wrapped)
					|| (!wrapped.endsWith(".gif") && !wrapped.endsWith(".GIF")))
					&& AppManager.getSettingsStore(
							getActivity().getApplicationContext()).getModeOne() != SettingsStore.modeOne) {
				wrapped = thumb;
			}
			// Video posts load into posterView with no placeholder, others into pictureView over
			// placeholderBitmap. Nothing loads when the chosen URL is empty, e.g. an empty
			// createdAt with the setting equal to modeOne.
			if (!TextUtils.isEmpty(wrapped)) {
				((EnlargeActivity) getActivity()).photoCache
						.displayImageWithFlag(
								wrapped,
								this.picture.revision == 2 ? this.posterView : this.pictureView,
								501,
								this.picture.revision == 2 ? null : this.placeholderBitmap,
								new FragmentCacheListener(this),
								new ImageLoadListener(this), true);
			}
			// Each kind of post reads its heat from its own counter: voice uses flags, photoInfo
			// uses priority, and anything else uses shared. These match incrementShareCount,
			// incrementViewCount and incrementHeat. A counter of 0 leaves the "热度:1" set above.
			if (this.picture.voice != null) {
				this.voicePanel.setVisibility(View.VISIBLE);
				this.voiceDurationText.setText(new StringBuilder()
						.append(this.picture.voice.duration).append("\"").toString());

				// Matching on the voice URL lets a resumed fragment show the stop button while the
				// clip still plays.
				if (VoiceManager.getInstance().isPlaying(
						this.picture.voice.url)) {
					this.playVoiceButton.setVisibility(View.GONE);
					this.stopVoiceButton.setVisibility(View.VISIBLE);
				} else {
					this.playVoiceButton.setVisibility(View.VISIBLE);
					this.stopVoiceButton.setVisibility(View.GONE);
				}

				if (this.picture.flags > 0)
					this.heatText
							.setText(new StringBuilder()
									.append("热度:")
									.append(DeviceHelper
											.formatCount(this.picture.flags))
									.toString());
			} else if (this.picture.photoInfo != null) {
				if (this.picture.priority > 0)
					this.heatText.setText(new StringBuilder()
							.append("热度:")
							.append(DeviceHelper
									.formatCount(this.picture.priority))
							.toString());
			} else {
				if (this.picture.shared > 0) {
					this.heatText.setText(new StringBuilder()
							.append("热度:")
							.append(DeviceHelper.formatCount(this.picture.shared))
							.toString());
				}
				this.voicePanel.setVisibility(View.GONE);
			}

			// albumInfo.albumName serves as the cover image URL; a null value skips the cover
			// load.
			String preViewUrl = this.albumInfo.albumName == null ? null
					: this.albumInfo.albumName;
			if (preViewUrl != null) {
				this.avatarLoader.displayFit(preViewUrl, this.albumCover,
						950, null, new PreviewLoadListener(this));
			}

			// Hands pictureListener from bindListeners to the photo manager for this post.
			AppManager.getPhotoManager(getActivity().getApplicationContext()).startPlayTask(
					this.picture, this.pictureListener);

			// order is also the collect count shown above. A positive count builds the related
			// grid, which is only shown when picture.comments has entries, and a count above 5,
			// for example 6, shows expandButton.
			if (this.picture.order > 0) {
				this.relatedAdapter = new FriendGridAdapter(getActivity(),
						this.imageLoader);
				this.relatedGrid.setAdapter(this.relatedAdapter);
				if ((this.picture.comments != null)
						&& (this.picture.comments.size() > 0)) {
					this.relatedGrid.setVisibility(0);
					this.relatedAdapter
							.setFriends(this.picture.comments);
				}
				if (this.picture.order > 5) {
					this.expandButton.setVisibility(0);
				}
			}
			// Scrolls so the header's top sits 65dp above the list top; at density 2 that is
			// -130px.
			this.commentList
					.setSelectionFromTop(
							0,
							-(int) (65.0F * getResources()
									.getDisplayMetrics().density));
		}
	}

	/**
	 * Picks the URL as bindData does: a GIF createdAt always, else createdAt when the setting
	 * equals modeOne, else the thumbnail; the result stays in currentImageUrl.
	 */
	final void loadPicture() {
		this.loadPending = false;

		String wrapped = this.picture.createdAt;
		String thumb = this.picture.thumbnail;

		if ((!TextUtils.isEmpty(wrapped))
				&& ((wrapped.endsWith(".gif")) || (wrapped.endsWith(".GIF"))))
			this.currentImageUrl = wrapped;
		else if (AppManager.getSettingsStore(
				getActivity().getApplicationContext()).getModeOne() == SettingsStore.modeOne)
			this.currentImageUrl = wrapped;
		else
			this.currentImageUrl = thumb;

		if (!TextUtils.isEmpty(this.currentImageUrl)) {
			if ((this.pictureView != null) && (getActivity() != null)) {
				// Video posts load picture.description into posterView instead, but only when
				// currentImageUrl is non-empty, since that is the value checked above.
				this.thumbCache
						.displayWithCallbackFlag(
								this.picture.revision == 2 ? this.picture.description
										: this.currentImageUrl,
								this.picture.revision == 2 ? this.posterView
										: this.pictureView, 500,
								this.imageCallbackA, this.imageCallbackB,
								this.imageCallbackC, this.isOffline);
			}
		}
	}

	/**
	 * Updates the counter and heart icon at once, without waiting for the started task's result.
	 */
	final void toggleLike() {
		if ((getActivity() != null) && (this.albumInfo != null)) {
			EventReporter.getInstance().reportLikeBtn(
					getActivity().getApplicationContext(),
					this.albumInfo.albumId);
		}
		// A logged-out user gets the login dialog and nothing changes, though the like button
		// event above is already reported.
		if (!AppManager.getAccountManager(
				getActivity().getApplicationContext()).isLoggedIn()) {

			LoginDialog.start(getActivity(), false);
			return;
		}

		// Example: rank 10 and not liked becomes 11 and starts startSinaPostTask; a second tap
		// returns to 10 through startActionTask.
		if (!this.picture.liked) {
			this.picture.rank += 1;
			AppManager
					.getPhotoManager(getActivity().getApplicationContext())
					.startSinaPostTask(this.picture.source.id,
							new FragmentNoOpListener(this));
		} else {
			this.picture.rank -= 1;
			AppManager
					.getPhotoManager(getActivity().getApplicationContext())
					.startActionTask(this.picture.source.id,
							new PlaybackNoOpListener(this));
		}
		this.likeText.setText(new StringBuilder()
				.append("喜欢:")
				.append(DeviceHelper.formatCount(this.picture.rank))
				.toString());
		// liked flips after the count changes, so the branch above reads the state from before the
		// tap.
		this.picture.liked = (!this.picture.liked);
		if (this.picture.liked)
			this.likeIcon.setBackgroundResource(R.drawable.me_redheart);
		else
			this.likeIcon.setBackgroundResource(R.drawable.me_heart);
	}

	/**
	 * Counts a view only when the store has no entry for this album photo id and source id.
	 * incrementViewCount writes that entry through putCacheC. Both albumInfo and picture.source
	 * must be non-null here.
	 */
	final void ensureRecorded() {
		// A missing post or detached fragment records nothing.
		if ((this.picture == null) || (getActivity() == null))
			return;
		SettingsStore st = AppManager.getSettingsStore(getActivity()
				.getApplicationContext());
		// The outer map is keyed by album photo id and each inner map by source id; a missing
		// outer map and a missing inner key both count as unseen.
		HashMap values = (HashMap) st.getCacheMapC().get(
				this.albumInfo.photo.id);

		if (values == null) {
			incrementViewCount();
		} else {
			if (values.get(this.picture.source.id) == null)
				incrementViewCount();
		}
	}

	/**
	 * shared is the heat counter for posts with neither voice nor photoInfo; putCacheA stores the
	 * increment under album photo id and source id, so shared goes 0 to 2, then 3.
	 */
	final void incrementHeat() {
		// the first increment counts double
		int score = 1;
		if (this.picture.shared == 0) {
			score = 2;
		}
		this.picture.shared += score;
		AppManager.getSettingsStore(
				getActivity().getApplicationContext()).putCacheA(
				this.albumInfo.photo.id, this.picture.source.id,
				score);
		// Only those posts show shared as heat, matching bindData. Unlike the two methods below,
		// the text is set directly rather than through handler.
		if ((this.picture.voice == null) && (this.picture.photoInfo == null))
			this.heatText.setText(new StringBuilder()
					.append("热度:")
					.append(DeviceHelper.formatCount(this.picture.shared))
					.toString());
	}

	/**
	 * Follows the same rule as incrementHeat, but on flags, which is the heat counter for posts
	 * with voice. For example, 0 becomes 2 and 2 becomes 3, and the stored score is the increment,
	 * not the total.
	 */
	final void incrementShareCount() {
		SettingsStore st = AppManager.getSettingsStore(getActivity()
				.getApplicationContext());
		int score = 1;
		if (this.picture.flags == 0) {
			score = 2;
		}
		this.picture.flags += score;
		st.putCacheB(this.albumInfo.photo.id,
				this.picture.source.id, score);
		// The text update runs later through handler, after flags has already changed.
		this.handler.post(new HeatTextTask(this));
	}

	/**
	 * priority is the heat counter for posts with photoInfo: 0 becomes 2, then 2 becomes 3.
	 * putCacheC stores the increment, which is the entry ensureRecorded finds next time, so the
	 * same photo and source are not counted again.
	 */
	private void incrementViewCount() {
		SettingsStore st = AppManager.getSettingsStore(getActivity()
				.getApplicationContext());
		int score = 1;
		if (this.picture.priority == 0) {
			score = 2;
		}
		this.picture.priority += score;
		st.putCacheC(this.albumInfo.photo.id,
				this.picture.source.id, score);
		this.handler.post(new ViewCountTextTask(this));
	}

	/**
	 * Builds a new popup on each call from the dialog layout, routing its copy, forward and delete
	 * views to listeners bound to this fragment.
	 */
	final void showShareMenu() {
		if (getActivity() != null) {
			View view = getActivity().getLayoutInflater().inflate(
					R.layout.dialog, null);
			TextView copyView = (TextView) view
					.findViewById(R.id.comment_copy);
			LinearLayout delView = (LinearLayout) view
					.findViewById(R.id.del_action);
			LinearLayout forwardView = (LinearLayout) view
					.findViewById(R.id.reply_action);
			copyView.setOnClickListener(new CopyClickListener(this));
			forwardView.setOnClickListener(new EmptyClickListener(this));
			delView.setOnClickListener(new RetryClickListener(this));
			// -1 is MATCH_PARENT for both sizes, so the popup covers the window; 17 below is
			// Gravity.CENTER.
			this.menuPopup = new PopupWindow(view, -1, -1);
			this.menuPopup.setFocusable(true);
			this.menuPopup.setBackgroundDrawable(new BitmapDrawable());
			this.menuPopup.setOutsideTouchable(true);
			this.menuPopup.showAtLocation(this.commentList, 17, 0, 0);
		}
	}

	/**
	 * Does nothing when no menu was shown or it is already closed.
	 */
	final void dismissShareMenu() {
		if ((this.menuPopup != null) && (this.menuPopup.isShowing())) {
			this.menuPopup.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			Bundle argz = getArguments();
			this.picture = ((Post) argz
					.getSerializable("PICTURE_MODEL"));
			this.albumInfo = ((AlbumInfo) argz
					.getSerializable("ALBUM_INFO"));

			this.isOffline = argz.getBoolean("IS_OFFLINE", false);
			// Falls back to the post's own album; this reads picture, so arguments without an
			// album must still carry a post.
			if (this.albumInfo == null) {
				this.albumInfo = this.picture.album;
			}
		} else {
			this.picture = null;
			this.albumInfo = null;
		}
		// getActivity is used without a check, so the fragment must be attached when onCreate
		// runs.
		this.powerManager = ((PowerManager) getActivity().getSystemService(
				"power"));

		// Flag 10 is PowerManager.SCREEN_BRIGHT_WAKE_LOCK, which keeps the screen on while a video
		// plays.
		this.wakeLock = this.powerManager.newWakeLock(10, "My Tag");

		// Loaders and bitmaps belong to the host activity; this fragment only keeps references to
		// them.
		this.thumbCache = ((EnlargeActivity) getActivity()).thumbCache;
		this.imageLoader = ((EnlargeActivity) getActivity()).circleCache;
		this.avatarLoader = ((EnlargeActivity) getActivity()).roundCache;
		this.placeholderBitmap = ((EnlargeActivity) getActivity()).defaultBitmap;
		this.errorBitmap = ((EnlargeActivity) getActivity()).fallbackBitmap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are found here, while listeners and data wait for onResume.
		View view = inflater.inflate(R.layout.fragment_image, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Player and wake lock go first, then the activity registrations and image requests, then
		// the WebView, which is removed from imageBox before release and nulled so a later check
		// skips it.
		resetToPreview();
		releaseResources();
		if (this.webView != null) {
			this.imageBox.removeView(this.webView);
			this.webView.release();
			this.webView = null;
		}
		super.onDestroyView();
	}

	/**
	 * Runs from both onStop and onDestroyView, undoing what bindListeners registered with the
	 * activity and cancelling image requests for this fragment's views.
	 */
	public void releaseResources() {
		if ((this.activityListener != null) && (getActivity() != null)) {
			((EnlargeActivity) getActivity())
					.removeListener(this.activityListener);
		}
		if (this.listAdapter != null) {
			// Each view is recycled first and then its pending thumbCache request is cancelled.
			DeviceHelper.recycleView(this.commentList);
		}
		if (this.pictureView != null) {
			DeviceHelper.recycleView(this.pictureView);
			this.thumbCache.cancelForView(this.pictureView);
		}
		if (this.posterView != null) {
			DeviceHelper.recycleView(this.posterView);
			this.thumbCache.cancelForView(this.posterView);
		}
		if (this.picture != null) {
			((EnlargeActivity) getActivity()).removePlayer(this.picture);

			((EnlargeActivity) getActivity())
					.removeCommentView(this.picture);
		}
		// updateListener and the three image callbacks are dropped here and recreated by
		// bindListeners on the next resume.
		if (this.updateListener != null) {
			this.updateListener = null;
		}
		if (this.imageCallbackB != null) {
			this.imageCallbackB = null;
		}
		if (this.imageCallbackA != null) {
			this.imageCallbackA = null;
		}
		if (this.imageCallbackC != null)
			this.imageCallbackC = null;
	}

	/**
	 * Width is screenWidth - 20 and height is screenWidth * picHeight / deviceWidth - 20 in
	 * integer math, so deviceWidth must be non-zero: fitImage(v, 720, 540) on a 720px screen gives
	 * 700 by 520, stretched with FIT_XY.
	 */
	public void fitImage(ImageView view, int deviceWidth, int picHeight) {
		RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
				AppConfig.screenWidth - 20, AppConfig.screenWidth
						* picHeight / deviceWidth - 20);
		view.setLayoutParams(par);
		// 13 is CENTER_IN_PARENT, added to the same params object the view now holds.
		par.addRule(13);

		view.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/**
	 * Same as fitImage with a 14px inset: (v, 720, 720) on a 720px screen gives 706 by 706.
	 */
	public void fitImageWithMargin(ImageView view, int deviceWidth,
			int picHeight) {
		RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
				AppConfig.screenWidth - 14, AppConfig.screenWidth
						* picHeight / deviceWidth - 14);
		view.setLayoutParams(par);
		par.addRule(13);

		view.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is refreshed after binding so the list redraws with what bindData set;
		// listAdapter stays null only when the post has an author and the host is not an
		// EnlargeActivity.
		bindListeners();
		bindData();
		if (this.listAdapter != null)
			this.listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Releasing here as well as in onDestroyView covers a stop with no view teardown; the next
		// onResume re-registers through bindListeners.
		releaseResources();
	}
}
