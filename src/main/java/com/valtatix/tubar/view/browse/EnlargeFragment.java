/*
 * Shows one album picture or video inside a ListView: the header holds the image or video area,
 * the counters and the album details, and the footer holds an ad web view and the add-comment
 * prompt. onCreate reads the PictureModel and AlbumInfo that newInstance stored. It also takes the
 * image caches and bitmaps from the host EnlargeActivity and creates a screen-bright wake lock.
 * onCreateView inflates and looks up the views, and every onResume binds listeners and data again.
 * Playback moves between showCoverView, startPlayback and showPhotoView, which share videoPlayer,
 * the wake lock and the header control visibility. releaseResources runs from onStop and
 * onDestroyView to undo the activity registrations and image loads.
 */
package com.valtatix.tubar.view.browse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.TubaWebView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.CacheListener;
import com.valtatix.tubar.manager.cache.ErrorListener;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.manager.cache.ImageLoader;
import com.valtatix.tubar.manager.cache.LoadListener;
import com.valtatix.tubar.manager.callback.CommentListener;
import com.valtatix.tubar.manager.callback.CommentPanel;
import com.valtatix.tubar.manager.callback.PictureListener;
import com.valtatix.tubar.manager.callback.VisibilityListener;
import com.valtatix.tubar.manager.core.AccountManager;
import com.valtatix.tubar.manager.core.AdTracker;
import com.valtatix.tubar.manager.core.EventCenter;
import com.valtatix.tubar.manager.core.SettingsManager;
import com.valtatix.tubar.manager.core.VideoPlayer;
import com.valtatix.tubar.manager.core.VideoPlayerFactory;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.CommentInfo;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.model.item.CommentItem;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.util.TextFormatter;
import com.valtatix.tubar.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Most fields are package-private, and each listener and callback class is built with a reference
 * to this fragment.
 */
public class EnlargeFragment extends BaseFragment {
	AlbumInfo album;
	PictureModel picture;
	private TextView nameText;
	private TextView albumText;
	TextView heatText;
	TextView praiseText;
	boolean paused = false;
	boolean videoMode = false;
	boolean loading = false;
	/**
	 * Read in onResume: when true, the image is fetched again through loadImage after the data is
	 * bound.
	 */
	boolean needsReload = false;
	TextView extraText;
	LinearLayout footerLayout;
	ImageView avatarImage;
	LinearLayout progressLayout;
	SeekBar progressBar;
	TextView currentTimeText;
	TextView totalTimeText;
	LinearLayout playLayout;
	LinearLayout actionLayout;
	LinearLayout controlBar;
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	private RelativeLayout adContainer;
	Button saveButton;
	private Button playbackButton;
	Button pauseButton;
	private Button playButton;
	ImageView mainImage;
	private WebView adWebView;
	TubaWebView descWebView;
	VideoPlayer videoPlayer;
	TextView captionText;
	/**
	 * These loaders and bitmaps are taken from the host EnlargeActivity in onCreate, not created
	 * here.
	 */
	public ImageCache thumbLoader;
	public ImageCache avatarLoader;
	public ImageLoader imageLoader;
	public Bitmap errorBitmap;
	public Bitmap placeholderBitmap;
	private TextView reportText;
	TextView tagText;
	private TextView shareText;
	private LinearLayout commentBar;
	private RelativeLayout heatLayout;
	CommentListener commentListener;
	TextView addCommentText;
	private TextView moreText;
	private LikeAdapter likeAdapter;
	/**
	 * Replaced by a new empty list on each data bind and handed to commentAdapter;
	 * updateCommentSection reads its size, so it must be non-null before that call.
	 */
	ArrayList comments;
	CommentAdapter commentAdapter;
	ListView commentList;
	VisibilityListener activityListener;
	private ImageView photoView;
	private TextView collectText;
	private GridView likeGrid;
	private ImageView moreLikesImage;
	private TextView commentCountText;
	private ImageView coverImage;
	private RelativeLayout commentHeader;
	private RelativeLayout imageContainer;
	private RelativeLayout videoContainer;
	GestureDetector gestureDetector;
	private PictureListener pictureListener;
	private CommentPanel replyListener;
	private LoadListener loadCallbackA;
	private ErrorListener loadCallbackB;
	private CacheListener loadCallbackC;
	private AccountManager accountManager;
	private View headerView;
	private View footerView;
	/**
	 * Holds the URL chosen by loadImage: the full image or the thumbnail.
	 */
	private String mediaUrl;
	private PopupWindow popupWindow;
	/**
	 * Created on the thread that constructs the fragment; addLike posts the praise UI update to
	 * it.
	 */
	Handler handler = new Handler();

	/**
	 * The keys here must match the ones onCreate reads; both objects travel in the Bundle as
	 * Serializable values.
	 */
	public static EnlargeFragment newInstance(PictureModel item, AlbumInfo info) {
		EnlargeFragment f = new EnlargeFragment();

		Bundle args = new Bundle();
		args.putSerializable("PICTURE_MODEL", item);
		args.putSerializable("ALBUM_INFO", info);
		f.setArguments(args);

		return f;
	}

	/**
	 * Builds a new list of CommentItem from CommentInfo entries, copying field by field in order;
	 * every element must be a CommentInfo or the cast throws, and an empty input gives an empty
	 * list.
	 */
	private ArrayList copyComments(ArrayList comments) {
		ArrayList result = new ArrayList();

		for (Iterator it = comments.iterator(); it.hasNext();) {
			CommentItem comment = new CommentItem();
			CommentInfo commentInfo = (CommentInfo) it.next();
			comment.id = commentInfo.id;
			comment.userId = commentInfo.userId;
			comment.userName = commentInfo.userName;
			comment.avatarUrl = commentInfo.avatarUrl;
			comment.content = commentInfo.content;
			comment.id = commentInfo.id;
			comment.createTime = commentInfo.createTime;
			comment.replyUserId = commentInfo.replyUserId;
			comment.replyUserName = commentInfo.replyUserName;
			result.add(comment);
		}
		return result;
	}

	/**
	 * Header and footer are inflated without a parent, and all their child views are looked up
	 * before they are attached to commentList.
	 */
	private void initViews(View v) {
		accountManager = AppManager
				.getAccountManager(getActivity().getApplicationContext());
		commentList = (ListView) v.findViewById(R.id.commentList);
		headerView = getActivity().getLayoutInflater().inflate(
				R.layout.enlarge_header, null);
		footerView = getActivity().getLayoutInflater().inflate(
				R.layout.enlarge_footer, null);
		moreLikesImage = (ImageView) headerView.findViewById(R.id.moreLikesImage);
		adWebView = (WebView) footerView.findViewById(R.id.ad_web_view);

		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adWebView
				.getLayoutParams();
		// Ad strip keeps a 320:50 ratio of the screen width; on a 720-pixel screen that is 720 *
		// 50 / 320 = 112 pixels high.
		layoutParams.height = (int) (screenWidth * 50f / 320f);
		adWebView.setLayoutParams(layoutParams);
		avatarImage = (ImageView) headerView.findViewById(R.id.avatarImage);
		heatLayout = (RelativeLayout) headerView.findViewById(R.id.heatLayout);
		commentHeader = (RelativeLayout) headerView
				.findViewById(R.id.commentHeader);
		heatText = (TextView) headerView.findViewById(R.id.heatText);
		collectText = (TextView) headerView.findViewById(R.id.collectText);
		moreText = (TextView) headerView.findViewById(R.id.moreText);
		praiseText = (TextView) headerView.findViewById(R.id.praiseText);
		imageContainer = (RelativeLayout) headerView
				.findViewById(R.id.imageContainer);
		mainImage = (ImageView) headerView.findViewById(R.id.mainImage);
		descWebView = (TubaWebView) headerView.findViewById(R.id.descWebView);
		captionText = (TextView) headerView.findViewById(R.id.captionText);
		extraText = (TextView) headerView.findViewById(R.id.extraText);
		int adWidth = AppConfig.screenWidth;
		// Caption sits below a 480:336 box scaled to the screen width; for width 720, (720 / 480)
		// * 336 = 504 pixels of top margin.
		int adHeight = (int) (((float) adWidth / 480f) * (float) 336);
		setMarginTop(captionText, adHeight);
		adContainer = (RelativeLayout) headerView
				.findViewById(R.id.adContainer);
		controlBar = (LinearLayout) headerView.findViewById(R.id.controlBar);
		videoContainer = (RelativeLayout) headerView
				.findViewById(R.id.videoContainer);
		photoView = (ImageView) headerView.findViewById(R.id.photoView);
		playButton = (Button) headerView.findViewById(R.id.playButton);
		playLayout = (LinearLayout) headerView.findViewById(R.id.playLayout);
		playbackButton = (Button) headerView.findViewById(R.id.playbackButton);
		saveButton = (Button) headerView.findViewById(R.id.saveButton);
		pauseButton = (Button) headerView.findViewById(R.id.pauseButton);
		progressLayout = (LinearLayout) headerView
				.findViewById(R.id.progressLayout);
		actionLayout = (LinearLayout) headerView.findViewById(R.id.actionLayout);
		progressBar = (SeekBar) headerView.findViewById(R.id.progressText);
		currentTimeText = (TextView) headerView.findViewById(R.id.currentTime);
		totalTimeText = (TextView) headerView.findViewById(R.id.totalTime);
		// Photo view is forced to 4:3 at screen width; on a 720-wide screen fitImageToWidth gives
		// 720 * 540 / 720 = 540 high.
		fitImageToWidth(photoView, AppConfig.screenWidth,
				(int) (0.75f * AppConfig.screenWidth));
		photoView.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playButton
				.getLayoutParams();
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		playButton.setLayoutParams(lp);
		// The same LayoutParams instance goes to both views, so the play layout gets the play
		// button's size and centering, and a later change to one affects both.
		playLayout.setLayoutParams(lp);
		nameText = (TextView) headerView.findViewById(R.id.nameText);
		commentCountText = (TextView) headerView
				.findViewById(R.id.commentCountText);
		albumText = (TextView) headerView.findViewById(R.id.albumText);
		mainImage = (ImageView) headerView.findViewById(R.id.mainImage);
		captionText = (TextView) headerView.findViewById(R.id.captionText);
		descWebView = (TubaWebView) headerView.findViewById(R.id.descWebView);
		tagText = (TextView) headerView.findViewById(R.id.tagText);
		commentBar = (LinearLayout) headerView.findViewById(R.id.commentBar);
		coverImage = (ImageView) headerView.findViewById(R.id.imageView1);
		coverImage.setTag("UNCLEAR");
		shareText = (TextView) headerView.findViewById(R.id.shareText);
		reportText = (TextView) headerView.findViewById(R.id.reportText);
		footerLayout = (LinearLayout) footerView.findViewById(R.id.footerLayout);
		addCommentText = (TextView) footerView
				.findViewById(R.id.addCommentText);
		// Header and footer are added here, before bindPictureData sets the adapter, which older
		// ListView versions require.
		commentList.addHeaderView(headerView);
		commentList.addFooterView(footerView);
		footerLayout.setVisibility(View.VISIBLE);
		collectText = (TextView) headerView.findViewById(R.id.collectText);
		likeGrid = (GridView) headerView.findViewById(R.id.likeGridView);
		// Script is enabled because the page built in loadGifPreview sets the image source from
		// JavaScript.
		descWebView.getSettings().setJavaScriptEnabled(true);
		descWebView.getSettings().setUseWideViewPort(true);
		descWebView.getSettings().setLoadWithOverviewMode(true);
		descWebView.getSettings().setBuiltInZoomControls(false);
		descWebView.setVerticalScrollBarEnabled(false);
		descWebView.setHorizontalScrollBarEnabled(false);
		adWebView.getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * The view's params must already be RelativeLayout.LayoutParams or the cast throws; all
	 * margins are replaced by a single top margin, and the view is centered horizontally.
	 */
	private void setMarginTop(View v, int height) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
				.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(0, height, 0, 0);
		v.setLayoutParams(layoutParams);
	}

	/**
	 * Takes a local file path, since BitmapFactory.decodeFile reads from the file system.
	 */
	private void loadGifPreview(TubaWebView v, String url) {
		if (getActivity() == null) {
			return;
		}
		String imageUrl = url;
		int realWidth = 0;
		int realHeight = 0;
		int layoutWidth = 0;
		// read only the image bounds to size the web view
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageUrl, options);
		realWidth = options.outWidth;
		realHeight = options.outHeight;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
				.getLayoutParams();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Scales the web view's height to the screen width; a 400x300 image on a 1080-pixel screen
		// gets 300 * 1080 / 400 = 810 pixels.
		layoutParams.height = realHeight * screenWidth / realWidth;
		v.setLayoutParams(layoutParams);
		// Width in dp for the page; 1080 pixels at density 3.0 gives 360, and the height put into
		// the script is 300 * 360 / 400 = 270 with integer division.
		layoutWidth = (int) (getResources().getDisplayMetrics().widthPixels / getResources()
				.getDisplayMetrics().density);
		// The page waits for window.onload, preloads the image into objImage, and only in its
		// onload sets the img width and src, so the image appears once it is fully loaded; only
		// the width is applied to the element.
		String text = "<html>\n"
				+ "<head>\n"
				+ "  <meta name=\"viewport\" content=\"width=device-width,user-scalable=no\"/>"
				+ "   <style>\n"
				+ "          html,body{background:transparent;margin:0;padding:0;}              "
				+ "</style>\n"
				+ "     <script type=\"text/javascript\">\n"
				+ "     var imgUrl = \""
				+ imageUrl
				+ "\";"
				+ "     var objImage = new Image();\n"
				+ "     var realWidth = 0;\n"
				+ "     var realHeight = 0;\n\n"
				+ "     function gifOnLoad() {\n"
				+ "          objImage.onload = function() {\n"
				+ "               realWidth = "
				+ layoutWidth
				+ ";\n"
				+ "               realHeight = "
				+ (realHeight * layoutWidth / realWidth)
				+ ";\n"
				+ "\n\t\t\t\t  document.gagImg.style.width=realWidth+'px';\n               document.gagImg.src = imgUrl;\n          }\n          objImage.src = imgUrl;\n     }\n\n"
				+ "     </script>\n" + "</head>\n" + "<body>\n"
				+ "     <table style=\"width: 100%;height:100%;\">\n"
				+ "          <tr style=\"width: 100%;\">\n"
				+ "               <td valign=\"middle\" align=\"center\" style=\"width: 100%;\">\n"
				+ "                         <img name=\"gagImg\" src=\"\"  style=\"\" />\n"
				+ "               </td>\n"
				+ "          </tr>\n"
				+ "     </table>\n"
				+ "</body>\n"
				+ "     <script type=\"text/javascript\">\n"
				+ "      window.onload=function(){gifOnLoad();}"
				+ "     </script>\n" + "</html>";
		// The file-scheme base URL puts the page on the local file system, where the image path is
		// resolved.
		v.loadDataWithBaseURL("file:///mnt/", text, "text/html", "utf-8", null);
	}

	/**
	 * Stops playback and shows the finished state: the player is released and dropped, the video
	 * container is emptied but left visible, and the save button and play layout come up in place
	 * of the control bar.
	 */
	final void showPhotoView() {
		videoContainer.removeAllViews();
		videoContainer.setVisibility(View.VISIBLE);
		if (videoPlayer != null)
			videoPlayer.release();
		videoPlayer = null;
		photoView.setVisibility(View.GONE);
		controlBar.setVisibility(View.GONE);
		saveButton.setVisibility(View.VISIBLE);
		playLayout.setVisibility(View.VISIBLE);
		pauseButton.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		actionLayout.setVisibility(View.GONE);
		releaseWakeLock();
	}

	/**
	 * Returns to the still cover: the player and its surface are removed, the container is hidden,
	 * and photoView is shown with the central play button.
	 */
	final void showCoverView() {
		if (videoPlayer != null)
			videoPlayer.release();
		videoPlayer = null;
		videoContainer.removeAllViews();
		controlBar.setVisibility(View.GONE);
		videoContainer.setVisibility(View.GONE);
		photoView.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.VISIBLE);
		playLayout.setVisibility(View.GONE);
		pauseButton.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		releaseWakeLock();
	}

	/**
	 * The isHeld check matters because releasing a reference-counted WakeLock that is not held
	 * throws a RuntimeException.
	 */
	private void releaseWakeLock() {
		if ((wakeLock != null) && (wakeLock.isHeld())) {
			wakeLock.release();
		}
	}

	final void finishActivity() {
		// Only asks the host EnlargeActivity to open fullscreen, and does nothing once the
		// fragment is detached.
		if (getActivity() != null)
			((EnlargeActivity) getActivity()).openFullscreen();
	}

	/**
	 * Needs the wake lock created in onCreate; it keeps the screen bright until showPhotoView,
	 * showCoverView or onDestroyView releases it.
	 */
	final void startPlayback() {
		wakeLock.acquire();
		// The play is recorded before the player exists, so it counts even if loading fails.
		ensureLiked();
		photoView.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
		playLayout.setVisibility(View.GONE);
		actionLayout.setVisibility(View.GONE);
		controlBar.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.GONE);
		pauseButton.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
		// The pause button is shown but disabled, and nothing in this method enables it again.
		pauseButton.setEnabled(false);
		// A new SurfaceView is created for each playback, sized 4:3 at screen width to match
		// photoView.
		SurfaceView v = new SurfaceView(getActivity());
		v.setZOrderMediaOverlay(false);
		v.setBackgroundColor(Color.TRANSPARENT);
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				AppConfig.screenWidth, (int) (AppConfig.screenWidth * 0.75f));
		videoContainer.setLayoutParams(layoutParams);
		videoContainer.setVisibility(View.VISIBLE);
		videoContainer.addView(v, AppConfig.screenWidth,
				(int) (AppConfig.screenWidth * 0.75f));
		// The player is bound to the new surface first; EventCenter then loads the video URL and
		// passes the result to PlaybackCallback, which holds this fragment.
		videoPlayer = VideoPlayerFactory.create(v);
		EventCenter.getInstance().load(
				picture.videoUrl,
				new PlaybackCallback(this));
	}

	/**
	 * Runs on every onResume, so listener objects are rebuilt each time; releaseResources in
	 * onStop removes the activity registrations, and they are added again here, keeping one set
	 * per visible period.
	 */
	private void bindListeners() {
		praiseText.setOnClickListener(new LikeClickListener(this));
		moreLikesImage.setOnClickListener(new MoreLikesClickListener(this));
		moreText.setOnClickListener(new CommentCountClickListener(this));
		addCommentText.setOnClickListener(new AddCommentClickListener(this));
		tagText.setOnLongClickListener(new CaptionLongClickListener(this));
		activityListener = new ActivityBackListener(this);
		if (getActivity() != null)
			((EnlargeActivity) getActivity())
					.addVisibilityListener(activityListener);
		videoContainer.setOnClickListener(new PhotoClickListener(this));
		progressBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
		commentListener = new CommentSyncListener(this);
		pauseButton.setOnClickListener(new PauseClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		playLayout.setOnClickListener(new PlayLayoutClickListener(this));
		playbackButton.setOnClickListener(new FullscreenClickListener(this));
		playButton.setOnClickListener(new PlayClickListener(this));
		mainImage.setClickable(true);
		mainImage.setLongClickable(true);
		gestureDetector = new GestureDetector(getActivity(),
				new GestureListener(this));
		mainImage.setOnTouchListener(new MainImageTouchListener(this));
		descWebView.setOnTouchListener(new WebTouchListener(this));
		albumText.setOnClickListener(new ReportClickListener(this));
		nameText.setOnClickListener(new TitleClickListener(this));
		if (getActivity() != null)
			((EnlargeActivity) getActivity()).putPlaybackControl(picture,
					new AlbumCallback(this));
		replyListener = new ReplyCallback(this);
		if (getActivity() != null)
			((EnlargeActivity) getActivity()).putCommentPanel(picture,
					replyListener);
		// Must exist before bindPictureData passes it to the picture manager, which is why
		// onResume calls this method first.
		pictureListener = new PictureCallback(this);
		reportText.setOnClickListener(new ShareClickListener(this));
		coverImage.setOnClickListener(new CoverClickListener(this));
		shareText.setOnClickListener(new NameClickListener(this));
		// These three callbacks are used by loadImage and set back to null by releaseResources.
		loadCallbackA = new ImageLoadCallbackA(this);
		loadCallbackB = new ImageLoadCallbackB(this);
		loadCallbackC = new ImageLoadCallbackC(this);
	}

	int pendingCount;

	/**
	 * Requires picture to be set from the arguments. A picture without a user gets a bare square
	 * image with the comment, heat and footer sections hidden; otherwise the full detail layout is
	 * filled in.
	 */
	private void bindPictureData() {
		if (picture.user == null) {
			mainImage.setVisibility(View.VISIBLE);
			imageContainer.setVisibility(View.VISIBLE);
			tagText.setVisibility(View.GONE);
			commentBar.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
			commentCountText.setVisibility(View.GONE);
			heatLayout.setVisibility(View.GONE);
			commentHeader.setVisibility(View.GONE);

			fitImageToWidth(mainImage, AppConfig.screenWidth,
					AppConfig.screenWidth);
			mainImage.setBackgroundResource(R.drawable.dialog_background);
			// This branch gives the adapter no comment list at all.
			commentAdapter = new CommentAdapter((EnlargeActivity) getActivity(),
					this, picture, thumbLoader, album);
			commentList.setAdapter(commentAdapter);
		} else {
			// Binding needs an EnlargeActivity host because the adapter, image loader and message
			// check all cast to it.
			if (getActivity() != null
					&& EnlargeActivity.class.isInstance(getActivity())) {
				// Each bind starts from an empty comment list, so updateCommentSection shows the
				// empty-state prompt.
				comments = new ArrayList();
				commentAdapter = new CommentAdapter(
						(EnlargeActivity) getActivity(), this, picture,
						thumbLoader, album);
				commentList.setAdapter(commentAdapter);
				commentAdapter.setComments(comments);
				// type 2 shows the video frame instead of the image
				if (picture.type == 2) {
					adContainer.setVisibility(View.VISIBLE);
					imageContainer.setVisibility(View.GONE);
				} else {
					adContainer.setVisibility(View.GONE);
					imageContainer.setVisibility(View.VISIBLE);
				}

				collectText.setText("收藏:" + DisplayUtils.formatCount(picture.collectCount));
				// Placeholder heat value; it is replaced further down only when the play or view
				// count is above zero.
				heatText.setText("热度:1");
				nameText.setText(picture.user.name);
				if (TextUtils.isEmpty(picture.albumName)) {
					albumText.setVisibility(View.INVISIBLE);
				} else {
					albumText.setVisibility(View.VISIBLE);
					String t = getActivity().getString(R.string.under)
							+ picture.albumName
							+ getActivity().getString(R.string.album);
					if (!TextUtils.isEmpty(t)) {
						// Only the combined label is cut, not the album name alone: a 10-character
						// label keeps its first 7 characters followed by "...".
						if (t.length() > 7) {
							t = t.substring(0, 7) + "...";
						}
					}
					albumText.setText(t);
				}
				updateCommentSection();
				if (TextUtils.isEmpty(picture.description)) {
					tagText.setVisibility(View.GONE);
				} else {
					tagText.setText(picture.description);
				}
				reportText.setText(TextFormatter.getInstance().formatTime(
						picture.createTime));
				// Album name, or an empty string when there is no album.
				shareText.setText(album == null ? "" : album.name);
				if (picture.type != 2) {
					fitImageToWidth(mainImage, AppConfig.screenWidth,
							AppConfig.screenWidth);
				}
				String imageUrl = picture.imageUrl;
				String gifImageUrl = picture.thumbnailUrl;
				// fall back to the small image unless it is a gif, opened from a message or originals are enabled
				if (TextUtils.isEmpty(imageUrl)
						|| !(imageUrl.endsWith(".gif") || imageUrl
								.endsWith(".GIF"))) {
					if (!((EnlargeActivity) getActivity())
							.isFromMessage()) {
						if (!AppManager
								.getSettingsManager(
										getActivity()
												.getApplicationContext())
								.isOriginalImage()) {
							imageUrl = gifImageUrl;
						}
					}
				}
				// Type 2 loads into photoView with no placeholder; other types load into mainImage
				// with placeholderBitmap while loading.
				if (!TextUtils.isEmpty(imageUrl)) {
					((EnlargeActivity) getActivity()).imageLoader.load(imageUrl,
							picture.type == 2 ? photoView
									: mainImage, 501,
							(picture.type == 2 ? null
											: placeholderBitmap),
							new ImageLoadedCallback(this),
							new ImageFailedCallback(this), true);
				}
				// Pictures with a video show their play count, others their view count; a zero
				// count leaves the placeholder heat value.
				if (picture.videoUrl != null) {
					if (picture.playCount > 0) {
						heatText.setText("热度:" + DisplayUtils.formatCount(picture.playCount));
					}
				} else {
					if (picture.viewCount > 0) {
						heatText.setText("热度:" + DisplayUtils.formatCount(picture.viewCount));

					}
				}
				String coverUrl = album.coverUrl == null ? null : album.coverUrl;
				// Album cover goes into coverImage through avatarLoader only when a cover URL
				// exists.
				if (coverUrl != null) {
					avatarLoader.load(coverUrl,
							coverImage, 950, null, new CoverLoadedCallback(
									this));
				}
				// Fetches the full picture detail, and the result arrives at the PictureCallback
				// created in bindListeners.
				AppManager
						.getPictureManager(getActivity().getApplicationContext())
						.loadDetail(
								picture, pictureListener);
				// The like grid is filled only when there are collect users, and the more-likes
				// arrow appears above five collects (6 shows it, 5 does not); neither view is set
				// back to hidden here.
				if (picture.collectCount > 0) {
					likeAdapter = new LikeAdapter(getActivity(), thumbLoader);
					likeGrid.setAdapter(likeAdapter);
					if (picture.collectUsers != null && picture.collectUsers.size() > 0) {
						likeGrid.setVisibility(View.VISIBLE);
						likeAdapter.setUsers(picture.collectUsers);
					} 
					if (picture.collectCount > 5) {
						moreLikesImage.setVisibility(View.VISIBLE);
					}
				} 
				if (picture.praised) {
					praiseText.setBackgroundResource(R.drawable.praise);
				} else {
					praiseText.setBackgroundResource(R.drawable.praise2);
				}
				praiseText.setText("赞：" + picture.praiseCount);
				loadAdWebView();
				// Scrolls so the top of the header sits 71 dp above the list top; at density 2.0
				// that is -142 pixels.
				commentList.setSelectionFromTop(0, -(int) (71 * getResources()
						.getDisplayMetrics().density));
			}
		}
	}

	/**
	 * Only ad type 1 loads an ad: the impression is reported to AdTracker before the URL is built
	 * from the web view's own user agent, and the hidden setting decides visibility.
	 */
	private void loadAdWebView() {
		int adType = AppManager.getSettingsManager(
				getActivity().getApplicationContext()).getAdType();

		boolean adHidden = AppManager
				.getSettingsManager(getActivity().getApplicationContext()).isAdHidden();

		if (adType == 1) {
			adWebView.setVerticalScrollBarEnabled(false);
			adWebView.setHorizontalScrollBarEnabled(false);
			adWebView.setWebViewClient(new AdWebViewClient(this));
			AdTracker.getInstance().onAdShown(getActivity());
			adWebView
					.loadUrl(UrlBuilder.buildAdUrl(getActivity(), adWebView.getSettings()
							.getUserAgentString()));
			if (!adHidden) {
				adWebView.setVisibility(View.VISIBLE);
			} else {
				adWebView.setVisibility(View.GONE);
			}
		}
		// Any screen wider than 800 pixels makes the ad INVISIBLE whatever the settings say, so it
		// keeps its space; 1080 hides it and 720 leaves it unchanged.
		if (getResources().getDisplayMetrics().widthPixels > 800) {
			adWebView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Chooses the URL with the same rule as bindPictureData: a gif, a message launch or the
	 * original-image setting keeps the full URL, otherwise the thumbnail is used.
	 */
	final void loadImage() {
		if (getActivity() != null) {
			loading = false;
			String imageUrl = picture.imageUrl;
			String gifImageUrl = picture.thumbnailUrl;
			if (TextUtils.isEmpty(imageUrl)
					|| !(imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
				if (((EnlargeActivity) getActivity()).isFromMessage()
						|| AppManager.getSettingsManager(
								getActivity().getApplicationContext())
								.isOriginalImage()) {
					mediaUrl = imageUrl;
				} else {
					mediaUrl = gifImageUrl;
				}
			} else {
				mediaUrl = imageUrl;
			}
			if (!TextUtils.isEmpty(mediaUrl) && mainImage != null
					&& getActivity() != null) {
				// Type 2 loads the video cover into photoView instead of mediaUrl, but only when
				// mediaUrl is non-empty; the callbacks are non-null only between bindListeners and
				// releaseResources.
				imageLoader
						.load(
								picture.type == 2 ? picture.videoCoverUrl
										: mediaUrl,
								picture.type == 2 ? photoView
										: mainImage, 500, loadCallbackA,
								loadCallbackB, loadCallbackC);
			}
		}
	}
	
	// counts a play only when none is recorded yet for this picture
	final void ensureLiked() {
		// Play records are a nested map, from the album owner id to a map keyed by the picture's
		// source id. A play is added when either the owner has no map yet or the map has no entry
		// for this picture. Requires album and album.owner to be non-null.
		if (picture != null && getActivity() != null) {
			SettingsManager appSettings = AppManager
					.getSettingsManager(getActivity().getApplicationContext());
			if (appSettings.getPlayRecords().get(
					album.owner.id) == null) {
				addLike();
			} else {
				if (((HashMap) appSettings.getPlayRecords().get(
						album.owner.id)).get(picture.source.id) == null) {
					addLike();
				}
			}
		}
	}

	final void addHeat() {
		// The first view weighs double, so a count goes 0 to 2, while later views add 1, for
		// example 2 to 3; the same weight is persisted with addViewCount.
		int incWeight = (picture.viewCount == 0) ? 2 : 1;
		picture.viewCount += incWeight;
		AppManager.getSettingsManager(getActivity().getApplicationContext()).addViewCount(
				album.owner.id, picture.source.id, incWeight);
		// The label is updated only for plain pictures, matching bindPictureData, where video
		// pictures show their play count instead.
		if (picture.attachment == null && picture.videoUrl == null) {
			heatText.setText("热度:" + DisplayUtils.formatCount(picture.viewCount));
		}
	}

	private void addLike() {
		SettingsManager appSettings = AppManager
				.getSettingsManager(getActivity().getApplicationContext());
		// Same weighting as addHeat: a play count of 0 becomes 2, while 5 becomes 6.
		int weight = (picture.playCount == 0) ? 2 : 1;
		picture.playCount += weight;
		appSettings.addPlayCount(
				album.owner.id, picture.source.id, weight);
		// The UI update is posted to the handler rather than run inline.
		handler.post(new PraiseDoneRunnable(this));
	}

	final void showPopupMenu() {
		if (getActivity() == null) {
			return;
		}
		View popupView = getActivity().getLayoutInflater().inflate(
				R.layout.image_popup, null);
		TextView okText = (TextView) popupView.findViewById(R.id.okText);
		LinearLayout cancelLayout = (LinearLayout) popupView
				.findViewById(R.id.cancelLayout);
		LinearLayout popupLayout = (LinearLayout) popupView
				.findViewById(R.id.popupLayout);
		okText.setOnClickListener(new PopupTextClickListener(this));
		popupLayout.setOnClickListener(new PopupSecondClickListener(this));
		cancelLayout.setOnClickListener(new PopupLayoutClickListener(this));
		// The popup covers the whole window and is anchored on commentList, which supplies the
		// window token.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		// A background drawable is set so that outside touches and back presses can dismiss the
		// popup on platforms that need one.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(commentList, Gravity.CENTER, 0, 0);
	}

	/**
	 * Does nothing when no popup has been created or it is already closed.
	 */
	final void dismissPopupMenu() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Called from onStop and again from onDestroyView. It clears and cancels pending loads on both
	 * image views, removes the per-picture activity registrations, and drops the load callbacks,
	 * so loadImage has none until bindListeners runs again.
	 */
	public void releaseResources() {
		if (activityListener != null) {
			if (getActivity() != null) {
				((EnlargeActivity) getActivity())
						.removeVisibilityListener(activityListener);
			}
		}
		if (mainImage != null) {
			DisplayUtils.clearImage(mainImage);
			imageLoader.cancel(mainImage);
		}
		if (photoView != null) {
			DisplayUtils.clearImage(photoView);
			imageLoader.cancel(photoView);
		}
		if (picture != null) {
			((EnlargeActivity) getActivity()).removePlaybackControl(picture);
			((EnlargeActivity) getActivity()).removeCommentPanel(picture);
		}
		if (replyListener != null) {
			replyListener = null;
		}
		if(loadCallbackB != null) {
			loadCallbackB = null;
		}
		if(loadCallbackA != null) {
			loadCallbackA = null;
		}
		if(loadCallbackC != null) {
			loadCallbackC = null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			Bundle args = getArguments();

			picture = (PictureModel) args.getSerializable("PICTURE_MODEL");
			album = (AlbumInfo) args.getSerializable("ALBUM_INFO");
			
			if (album == null) {
				// Without an album argument, the picture's own album is used.
				album = picture.album;
			}

		} else {
			picture = null;
			album = null;
		}

		powerManager = (PowerManager) getActivity().getSystemService(
				Context.POWER_SERVICE);
		// The wake lock is created here, so startPlayback can only work after onCreate has run.
		wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");

		imageLoader = ((EnlargeActivity) getActivity()).previewCache;
		thumbLoader = ((EnlargeActivity) getActivity()).imageCache;
		avatarLoader = ((EnlargeActivity) getActivity()).avatarCache;
		placeholderBitmap = ((EnlargeActivity) getActivity()).iconCache;
		errorBitmap = ((EnlargeActivity) getActivity()).errorBitmap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.enlarge, container, false);
		initViews(v);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Registrations are removed first, while the activity is still reachable, and then the
		// player and wake lock are released.
		releaseResources();
		if (videoPlayer != null) {
			videoPlayer.release();
			videoPlayer = null;
		}
		releaseWakeLock();
		if (descWebView != null) {
			// The description web view is detached from its container before release and then
			// nulled, so a second teardown skips this block.
			imageContainer.removeView(descWebView);
			descWebView.release();
			descWebView = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listeners must be bound before data, because bindPictureData passes pictureListener,
		// created in bindListeners, to the picture manager.
		bindListeners();
		bindPictureData();
		if (needsReload) {
			loadImage();
		}
		if (commentAdapter != null) {
			commentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		releaseResources();
	}

	/**
	 * Always fills the screen width and keeps the given ratio: (720, 540) on a 1080-wide screen
	 * becomes 1080x810. The rule added after setLayoutParams still applies, since the view holds
	 * the same params object. A zero imageWidth throws ArithmeticException.
	 */
	public void fitImageToWidth(ImageView v, int imageWidth, int imageHeight) {
		int scaleWidth = AppConfig.screenWidth;
		int scaleHeight = (scaleWidth * imageHeight) / imageWidth;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				scaleWidth, scaleHeight);
		v.setLayoutParams(layoutParams);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		v.setScaleType(ScaleType.FIT_XY);
	}

	public void updateCommentSection() {
		// Requires comments to be non-null; an empty list hides the header and shows the
		// first-comment prompt, otherwise the formatted count and the follow-up prompt are shown.
		if (comments.size() == 0) {
			commentHeader.setVisibility(View.GONE);
			addCommentText.setText("添加第一条评论吧");
		} else {
			commentHeader.setVisibility(View.VISIBLE);
			commentCountText.setText(DisplayUtils.formatCount(comments.size()) + "条评论");
			addCommentText.setText("追加一条评论吧");
		}
	}

	/**
	 * Same body as fitImageToWidth, with the same ratio rule and zero-width behavior.
	 */
	public void fitImageToWidthAlt(ImageView v, int imageWidth, int imageHeight) {
		int scaleWidth = AppConfig.screenWidth;
		int scaleHeight = (scaleWidth * imageHeight) / imageWidth;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				scaleWidth, scaleHeight);
		v.setLayoutParams(layoutParams);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		v.setScaleType(ScaleType.FIT_XY);
	}
}
