/*
 * Shows pictures in a swipeable pager, either for a single picture id taken from a link or an
 * extra, or from a picture list shared through the application object. A page change runs
 * onPageChanged, then selectPicture, which calls showPictureInfo to switch the active per-page
 * controller and refresh the info and follow views, and calls maybeShowAd, which may stack an ad
 * fragment over the content. Pages register their comment panels, playback controllers and
 * visibility listeners here in maps keyed by picture model. A placeholder model at the end of the
 * list marks where paging stops, and reaching it requests another batch of 18. On leaving, the
 * list is copied back to the application without ad entries and result code 20 is set; statistics
 * are flushed on destroy unless the screen handed off to TouchPagerActivity.
 */
package com.valtatix.tubar.view.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.core.ContentSettings;
import com.valtatix.tubar.manager.core.SessionManager;
import com.valtatix.tubar.manager.core.ShareSdkHelper;
import com.valtatix.tubar.manager.ui.CommentPanel;
import com.valtatix.tubar.manager.ui.ItemKey;
import com.valtatix.tubar.manager.ui.PagerItemController;
import com.valtatix.tubar.manager.ui.VisibilityListener;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.CommentInfo;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.model.comment.CommentItem;
import com.valtatix.tubar.view.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields below are shared between the lifecycle methods and the listener, task and callback helper
 * classes, each of which is constructed with this activity.
 */
public class EnlargeActivity extends BaseActivity {
	/**
	 * Page views shown or hidden together by setListenersActive; created on first add, with no
	 * duplicates.
	 */
	private ArrayList<VisibilityListener> listeners;
	/**
	 * Created in initData and cleared on every page change.
	 */
	ArrayList pendingItems;
	private TextView shareButton;
	private TextView infoLabel;
	private ImageView pictureView;
	/**
	 * PictureModel to PagerItemController; stays null until the first putPlaybackControl, and
	 * showPictureInfo does nothing while it is null.
	 */
	private HashMap playbackControls;
	private TextView followButton;
	/**
	 * Highest page index maybeShowAd has accepted; starting at -1 lets page 0 count as a forward
	 * move.
	 */
	private int lastPosition = -1;
	public ImageCache previewCache;
	private TextView unfollowButton;
	ViewPager pager;
	/**
	 * Derived in initCaches as thumbWidth * 7 / 5.
	 */
	private int thumbHeight;
	private Button sendButton;
	/**
	 * Backs the pager and may end with emptyPicture as a placeholder; set to null once
	 * commitPictures hands it back to the application.
	 */
	ArrayList pictures;
	public ImageLoader2 avatarCache;
	public ImageLoader2 iconCache;
	RelativeLayout replyPanel;
	LinearLayout replyInfoBar;
	/**
	 * In list mode this is the second-to-last entry, which is the last real picture when the
	 * placeholder was appended; the loaders use it as the paging cursor.
	 */
	PictureModel previousPicture;
	PictureAdapter pictureAdapter;
	/**
	 * PictureModel to CommentPanel, used to route added or removed comments to the page on screen.
	 */
	private HashMap commentPanels;
	private ImageView backButton;
	EditText commentInput;
	private RelativeLayout inputBar;
	public Bitmap errorBitmap;
	private TextView infoValue;
	private TextView replyToText;
	/**
	 * "widthxheight" string of the thumbnail size, sent with feed requests.
	 */
	private String thumbSize;
	/**
	 * Keyed by ItemKey; the first comment stored for a key is kept.
	 */
	private HashMap itemComments;
	private TextView commentButton;
	private ImageView closeReplyButton;
	private TextView favoriteButton;
	private LinearLayout infoLayout;
	private TextView reportButton;
	LinearLayout bottomBar;
	RelativeLayout loadingLayout;
	/**
	 * Incremented on every accepted forward move in maybeShowAd; getPictureAt uses it, not the
	 * page index, to read pictureList.
	 */
	private int listIndex = 0;
	/**
	 * Set when a removal result empties further paging (codes 45004 and 2).
	 */
	boolean picturesRemoved = false;
	/**
	 * Set by openFullscreen so onDestroy leaves statistics for the next screen.
	 */
	private boolean resultSet = false;
	/**
	 * Model whose controller is currently active; compared in showPictureInfo to deactivate the
	 * previous one.
	 */
	private PictureModel currentPicture;
	boolean isLoading = false;
	boolean isPaused = false;
	private ImageView moreButton;
	CommentInfo comment;
	private int thumbWidth;
	int lastPage = 0;
	Handler handler = new Handler();
	private LinearLayout inputContainer;
	boolean fromPush = false;
	public Bitmap placeholderBitmap;
	
	/**
	 * Loaded at the end of initData and read by getPictureAt.
	 */
	private ContentSettings pictureList;
	
	public ImageCache imageCache;
	/**
	 * Page index on screen; addCommentToCurrent and removeCommentFromCurrent read it.
	 */
	int currentIndex = 0;

	/**
	 * When true, onPageChanged does not request another batch.
	 */
	boolean isLoadingMore = false;

	/**
	 * Ignores a null list or an index past the end. For the last index the info update is posted
	 * 300 ms later through ShowPictureTask; other indexes update at once. The ad check runs for
	 * every index that passes the bounds test.
	 */
	private void selectPicture(int paramInt) {
		if ((this.pictures == null) || (paramInt >= this.pictures.size()))
			return;

		PictureModel local = (PictureModel) this.pictures.get(paramInt);
		if (paramInt == -1 + this.pictures.size())
			this.handler.postDelayed(new ShowPictureTask(this, local), 300L);
		else
			this.showPictureInfo(local);
		
		maybeShowAd(paramInt);
	}

	/**
	 * Static forwarder that lets helper classes call the private selectPicture; the similar static
	 * methods below forward in the same way to their private targets.
	 */
	static void access$700(EnlargeActivity paramEnlargeActivity, int paramInt) {
		paramEnlargeActivity.selectPicture(paramInt);
	}

	static void access$800(EnlargeActivity paramEnlargeActivity, CommentItem paramCommentItem) {
		paramEnlargeActivity.addCommentToCurrent(paramCommentItem);
	}

	/**
	 * Page index last handled by maybeShowAd; getPictureAt returns null for it.
	 */
	private int adPosition = -1;
	/**
	 * Non-empty means single-picture mode; filled from the "picture_id" query parameter of the
	 * intent data, else the "pictureId" extra.
	 */
	private String pictureId = "";

	static void access$2600(EnlargeActivity paramEnlargeActivity, int paramInt) {
		paramEnlargeActivity.onPageChanged(paramInt);
	}

	static void access$1600(EnlargeActivity paramEnlargeActivity, int paramInt) {
		paramEnlargeActivity.showRemoveResult(paramInt);
	}

	static void access$1700(EnlargeActivity paramEnlargeActivity, CommentItem paramCommentItem) {
		paramEnlargeActivity.removeCommentFromCurrent(paramCommentItem);
	}

	static void access$1800(EnlargeActivity paramEnlargeActivity, PictureModel paramPictureModel) {
		paramEnlargeActivity.showPictureInfo(paramPictureModel);
	}

	/**
	 * Hides the soft keyboard first if the comment input is open and some view holds focus.
	 */
	private void onPageChanged(int paramInt) {
		if ((this.inputContainer.getVisibility() == View.VISIBLE)
				&& (getCurrentFocus() != null)) {
			InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			localInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
		// Reaching the trailing placeholder page loads the next batch
		if (!this.fromMessage && paramInt == -1 + this.pictures.size()
				&& !this.isLoadingMore && this.pictures.contains(this.emptyPicture)) {
			TuBarApp.getInstance().showToast(R.string.message_loadmoretime);
			// Album mode pages through the album service and otherwise the feed; both pass
			// previousPicture as cursor and ask for 18 items.
			if (this.album != null) {
				loadMorePictures();
			} else {
				loadFeedPictures();
			}
		}
		
		// Stored before selectPicture so comment routing targets the new page.
		currentIndex = paramInt;
		selectPicture(currentIndex);
		this.pendingItems.clear();
	}

	/**
	 * Maps the result code reported for a removal request to a toast. Codes 45004 and 2 take the
	 * same path: drop the placeholder so no further batch is requested, set picturesRemoved and
	 * refresh the adapter. Codes without a case show nothing.
	 */
	private void showRemoveResult(int paramInt) {
		switch (paramInt) {
		case 45001:
			TuBarApp.getInstance().showToast(R.string.message_deleted_fault);
			break;
		case 45004:
			TuBarApp.getInstance().showToast(R.string.pictureremoved_message);
			if ((this.pictures != null) && (this.pictures.contains(this.emptyPicture))) {
				this.pictures.remove(this.emptyPicture);
			}
			this.picturesRemoved = true;
			this.pictureAdapter.notifyDataSetChanged();
			break;
		case 0:
			TuBarApp.getInstance().showToast(R.string.message_deleted_success);
			break;
		case 1:
			TuBarApp.getInstance().showToast(R.string.picturehasremoved_message);
			break;
		case 2:
			TuBarApp.getInstance().showToast(R.string.pictureremoved_message);
			if ((this.pictures != null) && (this.pictures.contains(this.emptyPicture))) {
				this.pictures.remove(this.emptyPicture);
			}
			this.picturesRemoved = true;
			this.pictureAdapter.notifyDataSetChanged();
			break;
		default:
		}
	}

	/**
	 * Finds the panel registered for the model at currentIndex; when none is registered the
	 * comment is dropped.
	 */
	private void addCommentToCurrent(CommentItem paramCommentItem) {
		PictureModel localPictureModel = (PictureModel) this.pictures
				.get(currentIndex);
		CommentPanel localCommentPanel = (CommentPanel) this.commentPanels
				.get(localPictureModel);
		if (localCommentPanel == null) {
			return;
		}
		localCommentPanel.addComment(paramCommentItem);
	}

	/**
	 * Mirrors addCommentToCurrent, removing the comment from the panel of the page on screen.
	 */
	private void removeCommentFromCurrent(CommentItem paramCommentItem) {
		PictureModel localPictureModel = (PictureModel) this.pictures
				.get(currentIndex);
		CommentPanel localCommentPanel = (CommentPanel) this.commentPanels
				.get(localPictureModel);
		if (localCommentPanel == null) {
			return;
		}
		localCommentPanel.removeComment(paramCommentItem);
	}

	/**
	 * Must run before initData, which uses pictureList. Thumbnails are a third of the screen width
	 * at a 5:7 ratio in integer math: width 1080 gives 360 x 504, so thumbSize is "360x504".
	 * Full-screen size is registered under key 500 in imageCache and previewCache, and
	 * previewCache also gets key 501 at width/7 by width/5, e.g. 154 x 216 for 1080. The
	 * placeholder and error bitmaps are decoded only when still null.
	 */
	private void initCaches() {
		this.pictureList = AppManager.getContentSettings(getApplicationContext());

		int[] arr = DisplayUtils.getScreenSize(getApplicationContext());
		
		this.thumbWidth = arr[0] / 3;
		this.thumbHeight = this.thumbWidth * 7 / 5;
		this.thumbSize = new StringBuilder(String.valueOf(thumbWidth)).append("x").append(thumbHeight).toString();
		
		ImageSize imageSize = new ImageSize();
		imageSize.width = arr[0];
		imageSize.height = arr[1];
		this.imageCache =ImageCache.create(getApplicationContext(), "EnlargeActivity", ((TuBarApp) getApplication()).getCacheDirectory());
		this.imageCache.register(500, imageSize);
		this.imageCache.setActive("EnlargeActivity", true);
		
		this.previewCache = ImageCache.create(getApplicationContext(), "EnlargeActivity", ((TuBarApp) getApplication()).getCacheDirectory());
		
		ImageSize imageSize2 = new ImageSize();
		imageSize2.width = arr[0];
		imageSize2.height = arr[1];
		this.previewCache.register(500, imageSize2);
		
		ImageSize imageSize3 = new ImageSize();
		imageSize3.width = arr[0] / 7;
		imageSize3.height = arr[0] / 5;
		this.previewCache.register(501, imageSize3);
		
		if (this.placeholderBitmap == null) {
			this.placeholderBitmap = DisplayUtils.getBitmap(
					getApplicationContext(), R.drawable.default_icon);
		}
		
		this.previewCache.setActive("EnlargeActivity", true);
		
		this.avatarCache = ImageLoader2.create(getApplicationContext(), "EnlargeActivity",((TuBarApp) getApplication()).getCacheDirectory());
		
		ImageSize imageSize4 = new ImageSize();
		imageSize4.width = 100;
		imageSize4.height = 100;
		imageSize4.circular = true;
		this.avatarCache.register(910, imageSize4);
		
		ImageSize imageSize5 = new ImageSize();
		imageSize5.width = 200;
		imageSize5.height = 200;
		imageSize5.cornerRadius = 12;
		this.avatarCache.register(1002, imageSize5);
	
		if (this.errorBitmap == null) {
			this.errorBitmap = DisplayUtils.getBitmap(
					getApplicationContext(), R.drawable.egg_iconnet);
		}
		
		this.avatarCache.setActive("EnlargeActivity", true);
		
		
		this.iconCache = ImageLoader2.create(getApplicationContext(), "EnlargeActivity", ((TuBarApp) getApplication()).getCacheDirectory());
		
		ImageSize imageSize6 = new ImageSize();
		imageSize6.width = 100;
		imageSize6.height = 100;
		this.iconCache.register(950, imageSize6);
		this.iconCache.setActive("EnlargeActivity", true);

	}

	/**
	 * Skipped for VIP users and for any index not beyond lastPosition, so going back to earlier
	 * pages never repeats it. Swiping forward through pages 0, 1, 2 raises listIndex to 1, 2, 3;
	 * swiping back to 1 changes nothing.
	 */
	private void maybeShowAd(int paramInt) {
  		if ((AppManager.getStatistics(getApplicationContext()).isVipUser()) 
  				|| (paramInt <= this.lastPosition)) {
  			return;
  		}
  		this.listIndex = (1 + this.listIndex);
  		this.lastPosition = paramInt;
  		PictureModel localPictureModel = getPictureAt(paramInt);
  		if (localPictureModel != null) {
  			// Only type 1 gets the ad fragment, added over android.R.id.content with a back stack
  			// entry so that Back pops it before leaving the screen.
  			if ((localPictureModel.type != 3) && (localPictureModel.type == 1)) {
  				SessionManager.getInstance().recordAdShow(getApplicationContext(), localPictureModel.adInfo.id);	
  				FragmentTransaction localObject = getSupportFragmentManager().beginTransaction();
  				ADFragment localAdFragment = ADFragment.newInstance(localPictureModel, this.album);
  				((FragmentTransaction) localObject).add(android.R.id.content, localAdFragment);
  				((FragmentTransaction) localObject).addToBackStack(null);
  				((FragmentTransaction) localObject).commit();
  			} 
  			// Recorded for any non-null model, whether or not a fragment was added.
  			this.adPosition = paramInt;
  		}
  		
	}

	/**
	 * The unfollow button is shown only when the picture's user id equals the session user's id; a
	 * missing picture user or no session shows the follow button.
	 */
	private void updateFollowButtons(PictureModel paramPictureModel) {
		UserInfo localUserInfo = AppManager.getSession(getApplicationContext()).getUser();
		if ((paramPictureModel.user == null) || (localUserInfo == null) || (!paramPictureModel.user.id.equals(localUserInfo.id))) {
			this.unfollowButton.setVisibility(View.GONE);
			this.followButton.setVisibility(View.VISIBLE);
		} else {
			this.unfollowButton.setVisibility(View.VISIBLE);
			this.followButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns null when the index equals adPosition; otherwise the entry at listIndex of
	 * pictureList.
	 */
	private PictureModel getPictureAt(int paramInt) {
		if (paramInt == this.adPosition) {
			return null;
		}
		return (PictureModel) this.pictureList.get(this.listIndex);
	}

	/**
	 * Needs setContentView to have run; the picture view is sized as a square of the screen width.
	 */
	private void initViews() {
		this.pager = ((ViewPager) findViewById(R.id.view_pager));
		this.pictureView = ((ImageView) findViewById(R.id.image_view));
		this.loadingLayout = ((RelativeLayout) findViewById(R.id.loading_layout));
		this.infoLayout = ((LinearLayout) findViewById(R.id.info_layout));
		this.backButton = ((ImageView) findViewById(R.id.back_btn));
		this.commentButton = ((TextView) findViewById(R.id.comment_btn));
		this.shareButton = ((TextView) findViewById(R.id.share_btn));
		this.favoriteButton = ((TextView) findViewById(R.id.favorite_btn));
		this.moreButton = ((ImageView) findViewById(R.id.more_btn));
		this.bottomBar = ((LinearLayout) findViewById(R.id.bottom_bar));
		this.infoLabel = ((TextView) findViewById(R.id.info_label));
		this.infoValue = ((TextView) findViewById(R.id.info_value));
		this.followButton = ((TextView) findViewById(R.id.follow_btn));
		this.reportButton = ((TextView) findViewById(R.id.report_btn));
		this.unfollowButton = ((TextView) findViewById(R.id.unfollow_btn));
		this.inputContainer = ((LinearLayout) findViewById(R.id.inputcontainer));
		this.sendButton = ((Button) findViewById(R.id.send_btn));
		this.commentInput = ((EditText) findViewById(R.id.comment_input));
		this.replyPanel = ((RelativeLayout) findViewById(R.id.reply_panel));
		this.inputBar = ((RelativeLayout) findViewById(R.id.inputbar));
		this.replyInfoBar = ((LinearLayout) findViewById(R.id.replyinfo_bar));
		this.replyToText = ((TextView) findViewById(R.id.replyto_text));
		this.closeReplyButton = ((ImageView) findViewById(R.id.close_reply));
		
		setImageRatio(this.pictureView, AppConfig.SCREEN_WIDTH, AppConfig.SCREEN_WIDTH);
	}

	/**
	 * Order matters: initData uses the views from initViews and pictureList from initCaches, and
	 * bindListeners needs the views. Volume keys control the music stream, and DelayedInitTask
	 * runs one second later.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.picture_content);
		initCaches();
		initViews();
		initData();
		bindListeners();
		isPaused = false;
		this.handler.postDelayed(new DelayedInitTask(this), 1000L);

	}

	/**
	 * A no-op until a controller has been registered. Switching to another model deactivates the
	 * old controller; the new one is activated even when the same model is selected again. The
	 * info label and value are shown when the model has no info and hidden otherwise.
	 */
	private void showPictureInfo(PictureModel paramPictureModel) {
		if (this.playbackControls == null) {
			return;
		}
		
		if ((this.currentPicture != null) && (this.currentPicture != paramPictureModel)) {
				PagerItemController localPagerItemController1 = (PagerItemController) this.playbackControls.get(this.currentPicture);
				if (localPagerItemController1 != null)
					localPagerItemController1.deactivate();
		}
		
		PagerItemController localPagerItemController2 = (PagerItemController) this.playbackControls.get(paramPictureModel);
		if (localPagerItemController2 != null)
			localPagerItemController2.activate();
		
		this.currentPicture = paramPictureModel;
		if (paramPictureModel.info == null) {
			infoLabel.setVisibility(View.VISIBLE);
			infoValue.setVisibility(View.VISIBLE);
		}
		else {
			infoLabel.setVisibility(View.GONE);
			infoValue.setVisibility(View.GONE);
		}
		updateFollowButtons(paramPictureModel);
	}

	/**
	 * Puts the extras that initData reads and starts for result with request code 9000; album and
	 * comment may be null, and both are read back with getSerializableExtra.
	 */
	public static void launch(Activity paramActivity, int paramInt,
			AlbumInfo paramAlbumInfo, CommentInfo paramCommentInfo, boolean paramBoolean) {
		Intent localIntent = new Intent(paramActivity, EnlargeActivity.class);
		localIntent.putExtra("ISFROMMESSAGE_TAG", paramBoolean);
		localIntent.putExtra("INDEX_TAG", paramInt);
		localIntent.putExtra("ALBUMINFO_TAG", paramAlbumInfo);
		localIntent.putExtra("COMMENTINFO_TAG", paramCommentInfo);
		paramActivity.startActivityForResult(localIntent, 9000);
		
	}

	
	/**
	 * Has two modes. With a picture id, the pager is hidden behind the loading layout and
	 * LoadPictureCallback continues once the picture arrives. Otherwise the extras and the
	 * application's shared list drive the pager.
	 */
	private void initData() {
		this.pendingItems = new ArrayList();
		this.emptyPicture = new PictureModel();
		this.pictures = new ArrayList();
		this.previousPicture = null;
		this.currentIndex = 0;
		
		Intent localIntent = getIntent();
		if (localIntent != null) {
			Uri localUri = getIntent().getData();
			if (localUri != null) {
				this.pictureId = localUri.getQueryParameter("picture_id");
			}
			if (TextUtils.isEmpty(this.pictureId)) {
				this.pictureId = localIntent.getStringExtra("pictureId");
			}
			if (!TextUtils.isEmpty(this.pictureId)) {
				this.loadingLayout.setVisibility(View.VISIBLE);
				this.pager.setVisibility(View.GONE);
				AppManager.getPictureService(getApplicationContext()).loadPicture(pictureId, new LoadPictureCallback(this));
			} else {
				this.fromMessage = localIntent.getBooleanExtra("ISFROMMESSAGE_TAG", false);
				this.comment = (CommentInfo) localIntent.getSerializableExtra("COMMENTINFO_TAG");
				showReply(this.comment);
				
				this.album = (AlbumInfo) localIntent.getSerializableExtra("ALBUMINFO_TAG");
				
				this.currentIndex = localIntent.getIntExtra("INDEX_TAG", 0);
				this.fromPush = localIntent.getBooleanExtra("FROM_PUSH", false);
				// A push launch clears the shared list first, so the screen loads fresh content
				// instead of showing the opener's pictures.
				if (fromPush) {
					((TuBarApp) getApplication()).setPictures((ArrayList) null);
					TuBarApp.getInstance().setFromPush(true);
				}
				this.pictures = ((TuBarApp) getApplication()).getPictures();
				if (this.pictures == null) {
					this.pictures = new ArrayList<PictureModel>();
				}
				// An empty list starts with an empty adapter behind the loading layout and fetches
				// the album or the feed.
				if ((this.pictures == null) || (this.pictures.size() == 0)) {
					this.pictureAdapter = new PictureAdapter(this, getSupportFragmentManager());
					this.pager.setAdapter(this.pictureAdapter);
					this.pictureAdapter.notifyDataSetChanged();
					this.pager.setVisibility(View.GONE);
					this.loadingLayout.setVisibility(View.VISIBLE);
					if (this.album != null) {
						loadAlbum();
					} else {
						loadFeedPictures();
					}
				} else {
					this.loadingLayout.setVisibility(View.GONE);
					this.pager.setVisibility(View.VISIBLE);
					if (!this.fromMessage) {
						// With five pictures the placeholder makes six entries, and
						// previousPicture below becomes index 4, the last real picture.
						this.pictures.add(this.emptyPicture);
					}
					if ((this.pictures != null) && (this.pictures.size() >= 2)) {
						this.previousPicture = (PictureModel) this.pictures.get(pictures.size() - 2);
					}
					this.pictureAdapter = new PictureAdapter(this, getSupportFragmentManager());
					this.pager.setAdapter(this.pictureAdapter);
					this.pictureAdapter.notifyDataSetChanged();
					// Only an index inside the adapter count is applied; ScrollToPictureTask
					// follows 300 ms later.
					if ((this.currentIndex != -1) && (this.currentIndex < this.pager.getAdapter().getCount())) {
						this.pager.setCurrentItem(this.currentIndex);
						this.handler.postDelayed(new ScrollToPictureTask(this), 300L);
					}
				}
			}
		}
		// Runs in both modes, since getPictureAt reads this list.
		this.pictureList.load();
	}

	/**
	 * Each listener receives the activity so it can reach its fields and the static forwarders.
	 */
	private void bindListeners() {
		this.unfollowButton.setOnClickListener(new UnfollowClickListener(this));
		this.commentButton.setOnClickListener(new CommentClickListener(this));
		this.shareButton.setOnClickListener(new ShareClickListener(this));
		this.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		this.moreButton.setOnClickListener(new MoreClickListener(this));
		this.infoLabel.setOnClickListener(new InfoLabelClickListener(this));
		this.infoValue.setOnClickListener(new InfoValueClickListener(this));
		this.followButton.setOnClickListener(new FollowClickListener(this));
		this.reportButton.setOnClickListener(new ReportClickListener(this));
		this.pager.setOnPageChangeListener(new PageChangeListener(this));
		this.backButton.setOnClickListener(new BackClickListener(this));
		this.replyPanel.setOnClickListener(new InputContainerClickListener(this));
		this.sendButton.setOnClickListener(new SendClickListener(this));
		this.commentInput.addTextChangedListener(new CommentTextWatcher(this));
		this.inputContainer.setOnClickListener(new ReplyBarClickListener(this));
		this.closeReplyButton.setOnClickListener(new CloseReplyClickListener(this));
	}

	private void loadAlbum() {
		AppManager.getAlbumService(getApplicationContext()).loadAlbum(this.album, new LoadAlbumCallback(this));
	}

	/**
	 * Clears the share helper, then requests 18 album items after previousPicture;
	 * LoadMoreCallback is shared with the feed path.
	 */
	private void loadMorePictures() {
		ShareSdkHelper.getInstance().clear();
		AppManager.getAlbumService(getApplicationContext()).loadMore(new LoadMoreCallback(this),this.album, null, this.previousPicture, 18);
	}

	private void loadFeedPictures() {
		AppManager.getSession(getApplicationContext()).loadFeed(this.thumbSize, AppConfig.FEED_TYPE, null, this.previousPicture, 18, new LoadMoreCallback(this));
	}


	/**
	 * Strips the placeholder and stores copies of every model without adInfo in the application,
	 * so [p1, ad, p2, placeholder] hands back copies of p1 and p2. The list field is then nulled
	 * and result 20 set even when there was no list to copy.
	 */
	final void commitPictures() {
		if (this.pictures != null) {
			if (this.pictures.contains(this.emptyPicture)) {
				this.pictures.remove(this.emptyPicture);
			}
			ArrayList localArrayList = new ArrayList();
			Iterator localIterator = this.pictures.iterator();
			while (localIterator.hasNext()) {
				PictureModel localPictureModel2 = (PictureModel) localIterator.next();
				if (localPictureModel2.adInfo == null) {
					PictureModel localPictureModel1 = new PictureModel();
					PictureModel.copy(localPictureModel2, localPictureModel1);
					localArrayList.add(localPictureModel1);
				}
			}
			((TuBarApp) getApplication()).setPictures(localArrayList);
		}
		this.pictures = null;
		setResult(20, null);
	}

	/**
	 * For each of the browse, play and vplay maps, each key's inner map is saved separately as a
	 * one-entry JSON object {key: {...}} under that category name. If put fails, the exception is
	 * printed and the empty outer object is still saved. All three maps are reset afterwards,
	 * including when they were null or empty.
	 */
	private void flushStatistics() {
		HashMap localHashMap1 = AppManager.getStatistics(getApplicationContext()).getBrowseCounts();
		if ((localHashMap1 != null) && (localHashMap1.size() > 0)) {
			Iterator localIterator3 = localHashMap1.keySet().iterator();
			while (localIterator3.hasNext()) {
				String str1 = (String) localIterator3.next();
				HashMap localHashMap5 = (HashMap) localHashMap1.get(str1);
				JSONObject localJSONObject4 = new JSONObject(localHashMap5);
				JSONObject localJSONObject5 = new JSONObject();
				try {
					localJSONObject5.put(str1, localJSONObject4);
				} catch (JSONException localJSONException2) {
					localJSONException2.printStackTrace();
				}
				AppManager.getStatistics(getApplicationContext()).saveCounts(
						"browse", localJSONObject5.toString());
			}
		}
		HashMap localHashMap2 = AppManager.getStatistics(getApplicationContext()).getPlayCounts();
		if ((localHashMap2 != null) && (localHashMap2.size() > 0)) {
			Iterator localIterator2 = localHashMap2.keySet().iterator();
			while (localIterator2.hasNext()) {
				String str2 = (String) localIterator2.next();
				HashMap localHashMap4 = (HashMap) localHashMap2.get(str2);
				JSONObject localJSONObject2 = new JSONObject(localHashMap4);
				JSONObject localJSONObject3 = new JSONObject();
				try {
					localJSONObject3.put(str2, localJSONObject2);
				} catch (JSONException localJSONException1) {
					localJSONException1.printStackTrace();
				}
				AppManager.getStatistics(getApplicationContext()).saveCounts(
						"play", localJSONObject3.toString());
			}
		}
		HashMap localHashMap3 = AppManager.getStatistics(getApplicationContext()).getVPlayCounts();
		if ((localHashMap3 != null) && (localHashMap3.size() > 0)) {
			Iterator localIterator1 = localHashMap3.keySet().iterator();
			while (localIterator1.hasNext()) {
				String str3 = (String) localIterator1.next();
				HashMap localHashMap6 = (HashMap) localHashMap3.get(str3);
				JSONObject localJSONObject1 = new JSONObject(localHashMap6);
				JSONObject localJSONObject6 = new JSONObject();
				try {
					localJSONObject6.put(str3, localJSONObject1);
				} catch (JSONException localJSONException) {
					localJSONException.printStackTrace();
				}
				AppManager.getStatistics(getApplicationContext()).saveCounts(
						"vplay", localJSONObject6.toString());
			}
		}
		AppManager.getStatistics(getApplicationContext()).resetBrowseCounts();
		AppManager.getStatistics(getApplicationContext()).resetPlayCounts();
		AppManager.getStatistics(getApplicationContext()).resetVPlayCounts();
	}

	/**
	 * Null when no comment has been stored yet or none exists for the key.
	 */
	public CommentItem getCommentFor(ItemKey paramItemKey) {
		if (this.itemComments != null)
			return (CommentItem) this.itemComments.get(paramItemKey);
		return null;
	}

	/**
	 * An empty back stack means no ad fragment is on top, so the list is committed and the screen
	 * closes; otherwise super pops the fragment and the page views are shown again. After a push
	 * launch with no live MainActivity, MainActivity is started and this screen finishes.
	 */
	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
			commitPictures();
			this.pictures = null;
			ShareSdkHelper.getInstance().clear();
		} else {
			setListenersActive(true);
		}
		super.onBackPressed();
		if (this.fromPush && !((TuBarApp) getApplication()).mainActivityAlive) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	/**
	 * Statistics are skipped after openFullscreen set resultSet. imageCache is deactivated only
	 * here; the other caches are toggled in onStop and onResume.
	 */
	@Override
	protected void onDestroy() {
		if (!this.resultSet) {
			flushStatistics();
		}
		if (this.imageCache != null) {
			this.imageCache.setActive("EnlargeActivity", false);
		}
		super.onDestroy();
	}

	/**
	 * Does nothing once the list has been committed. Otherwise it hands the same index, album,
	 * comment and message flag to TouchPagerActivity while holding the list's lock, marks
	 * resultSet so onDestroy skips statistics, and finishes.
	 */
	public void openFullscreen() {
		if (this.pictures != null) {
			synchronized (pictures) {
				commitPictures();
				this.pictures = null;
				TouchPagerActivity.launch(this, this.currentIndex, this.album, this.comment, this.fromMessage);
				this.resultSet = true;
				finish();
			}
		}
	}

	/**
	 * Hides all registered page views while the screen is not in front.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ShareSdkHelper.getInstance().clear();
		setListenersActive(false);
	}

	/**
	 * Reactivates the caches that onStop deactivated; imageCache stays active from initCaches
	 * until onDestroy.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (this.previewCache != null) {
			this.previewCache.setActive("EnlargeActivity", true);
		}
		if (this.avatarCache != null) {
			this.avatarCache.setActive("EnlargeActivity", true);
		}
		if (this.iconCache != null) {
			this.iconCache.setActive("EnlargeActivity", true);
		}
		this.isPaused = false;
	}

	/**
	 * Overridden without calling super, so no instance state is saved for the activity, its
	 * fragments or its views.
	 */
	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.isPaused = false;
	}

	/**
	 * isPaused is set before the caches are deactivated.
	 */
	@Override
	protected void onStop() {
		this.isPaused = true;
		if (this.previewCache != null) {
			this.previewCache.setActive("EnlargeActivity", false);
		}
		if (this.avatarCache != null) {
			this.avatarCache.setActive("EnlargeActivity", false);
		}
		if (this.iconCache != null) {
			this.iconCache.setActive("EnlargeActivity", false);
		}
		super.onStop();
	}

	/**
	 * Creates the map on first use; a second comment for the same key is ignored.
	 */
	public void putComment(ItemKey paramItemKey, CommentItem paramCommentItem) {
		if (this.itemComments == null) {
			this.itemComments = new HashMap();
		}
		if (!this.itemComments.containsKey(paramItemKey))
			this.itemComments.put(paramItemKey, paramCommentItem);
	}

	/**
	 * The first panel registered for a model is kept and later ones are ignored.
	 */
	public void putCommentPanel(PictureModel paramPictureModel,
			CommentPanel paramCommentPanel) {
		if (this.commentPanels == null) {
			this.commentPanels = new HashMap();
		}
		if (!this.commentPanels.containsKey(paramPictureModel))
			this.commentPanels.put(paramPictureModel, paramCommentPanel);
	}

	/**
	 * The first controller registered for a model is kept; showPictureInfo activates and
	 * deactivates these.
	 */
	public void putPlaybackControl(PictureModel paramPictureModel,
			PagerItemController paramPagerItemController) {
		if (this.playbackControls == null) {
			this.playbackControls = new HashMap();
		}
		if (!this.playbackControls.containsKey(paramPictureModel))
			this.playbackControls.put(paramPictureModel,
					paramPagerItemController);
	}

	/**
	 * No-op when the map was never created or the model is absent.
	 */
	public void removeCommentPanel(PictureModel paramPictureModel) {
		if ((this.commentPanels == null)
				|| (!this.commentPanels.containsKey(paramPictureModel)))
			return;
		this.commentPanels.remove(paramPictureModel);
	}

	/**
	 * Acts only on a model in the list. The removal request goes out first and the list is updated
	 * without waiting; RemovePictureCallback reports the outcome through showRemoveResult. When
	 * only the placeholder or nothing remains, the shared list is cleared and the screen finishes
	 * with result 20. Otherwise the index is clamped to the last entry: removing index 1 from [a,
	 * b] leaves one entry and selects index 0.
	 */
	public void removePicture(PictureModel paramPictureModel) {
		if ((this.pictures != null) && (this.pictures.contains(paramPictureModel))) {
			AppManager.getPictureService(getApplicationContext()).removePicture(paramPictureModel, new RemovePictureCallback(this));
			int i = this.pictures.indexOf(paramPictureModel);
			this.pictures.remove(paramPictureModel);
			this.pictureAdapter.notifyDataSetChanged();
			if (this.pictures.contains(this.emptyPicture) && this.pictures.size() == 1) {
					((TuBarApp) getApplication()).setPictures((ArrayList) null);
					setResult(20, null);
					finish();
			} else if ((!this.pictures.contains(this.emptyPicture))
					&& (this.pictures.size() == 0)) {
						((TuBarApp) getApplication()).setPictures((ArrayList) null);
						setResult(20, null);
						finish();
			} else {
				if (i >= this.pictures.size()) {
					i = -1 + this.pictures.size();
				}
				((TuBarApp) getApplication()).setPictures(this.pictures);
				setResult(20, null);
				if ((i < this.pager.getAdapter().getCount())) {
					this.pager.setCurrentItem(i);
				}
			}
		}
	}

	/**
	 * No-op when the map was never created or the model is absent.
	 */
	public void removePlaybackControl(PictureModel paramPictureModel) {
		if ((this.playbackControls == null)
				|| (!this.playbackControls.containsKey(paramPictureModel)))
			return;
		this.playbackControls.remove(paramPictureModel);
	}

	/**
	 * Ignores a listener that was never added.
	 */
	public void removeVisibilityListener(VisibilityListener paramVisibilityListener) {
		
		if ((this.listeners == null)
				|| (!this.listeners.contains(paramVisibilityListener)))
			return;
		if (paramVisibilityListener != null)
			this.listeners.remove(paramVisibilityListener);
	}

	/**
	 * Width is always the screen width and height is screenWidth * paramInt2 / paramInt1 in
	 * integer math, e.g. 1080 with 4 and 3 gives 810; a zero paramInt1 throws ArithmeticException.
	 * FIT_XY stretches the image to that box.
	 */
	public void setImageRatio(ImageView paramImageView, int paramInt1, int paramInt2) {
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
				AppConfig.SCREEN_WIDTH, AppConfig.SCREEN_WIDTH * paramInt2
						/ paramInt1);
		paramImageView.setLayoutParams(localLayoutParams);
		paramImageView.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	public void addVisibilityListener(VisibilityListener paramVisibilityListener) {
		if (this.listeners == null) {
			this.listeners = new ArrayList();
		}
		if (!this.listeners.contains(paramVisibilityListener)) {
			this.listeners.add(paramVisibilityListener);
		}
	}

	/**
	 * true calls show on every registered view and false calls hide; nothing happens when none are
	 * registered.
	 */
	public void setListenersActive(boolean paramBoolean) {
		if (this.listeners != null) {
			Iterator localIterator = this.listeners.iterator();
			while (localIterator.hasNext()) {
				VisibilityListener localVisibilityListener = (VisibilityListener) localIterator.next();
				if (paramBoolean)
					localVisibilityListener.show();
				else
					localVisibilityListener.hide();
			}
		}
	}

	/**
	 * The reply panel is always shown, but focus and the keyboard (flag 2, SHOW_FORCED) are
	 * requested only when the input bar is visible.
	 */
	public void showInputBar() {
		this.replyPanel.setVisibility(View.VISIBLE);
		if (this.inputBar.getVisibility() == 0) {
			this.commentInput.requestFocus();
			this.commentInput.setFocusable(true);
			((InputMethodManager) getSystemService("input_method")).showSoftInput(this.commentInput, 2);
		}
	}

	/**
	 * Ignores null, which covers the case where the comment extra is absent. Stores the comment
	 * and shows the reply bar labelled with the fixed prefix followed by the user id.
	 */
	public void showReply(CommentInfo paramComment) {
		if (paramComment == null)
			return;
		this.comment = paramComment;
		this.replyPanel.setVisibility(View.VISIBLE);
		this.replyInfoBar.setVisibility(View.VISIBLE);
		this.replyToText.setText("回复: " + paramComment.user.id);
	}

	/**
	 * Read from ISFROMMESSAGE_TAG; when true, no placeholder is appended and reaching the last
	 * page loads nothing.
	 */
	boolean fromMessage = false;
	/**
	 * A new instance per initData, used only as the end-of-list marker through contains and
	 * remove.
	 */
	PictureModel emptyPicture;
	/**
	 * Null for feed browsing; when set, paging goes through the album service.
	 */
	AlbumInfo album;


	public boolean isFromMessage() {
		return this.fromMessage;
	}
}
