/*
 * Runs a full-screen pager for browsing pictures one at a time. onCreate sets the layout, finds
 * the pager and starts a LoadDataThread with this activity. Fragments share its public cache,
 * imageLoader and placeholder bitmap, and each registers a controller per picture through
 * putHolder. setActivePicture uses those controllers to activate the shown page and deactivate the
 * previous one. Back navigation hands the picture list to the application, relaunches
 * EnlargeActivity at currentIndex and finishes.
 */
package com.valtatix.tubar.view.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.manager.cache.ImageLoader;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.manager.pager.PagerItemController;
import com.valtatix.tubar.manager.share.ShareSdkHelper;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.CommentInfo;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.touch.GalleryViewPager;
import com.valtatix.tubar.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TouchPagerActivity extends BaseActivity {
	/**
	 * thumbWidth and thumbHeight are derived in initImageCaches; sizeLabel is their "WxH" text,
	 * which loadComments passes on.
	 */
	private int thumbWidth;
	private int thumbHeight;
	private String sizeLabel;
	public ImageCache cache;
	public Bitmap loadingBitmap;
	public ImageLoader imageLoader;
	public Bitmap placeholderBitmap;

	GalleryViewPager viewPager;
	PictureAdapter adapter;

	ArrayList<PictureModel> pictures;
	ArrayList<PictureModel> loadedPictures;
	/**
	 * Maps each picture to the controller of its page. putHolder creates it lazily, so it stays
	 * null until the first fragment registers.
	 */
	private HashMap<PictureModel, PagerItemController> holderMap;
	boolean isLoading = false;

	AlbumInfo albumInfo;
	int pendingIndex = 0;
	int currentIndex = 0;
	PictureModel currentPicture;
	PictureModel selectedPicture;
	boolean dataLoaded = false;

	boolean pagerReady = false;

	boolean paused = false;

	/**
	 * The picture whose controller was last activated; setActivePicture deactivates it when a
	 * different picture becomes active.
	 */
	private PictureModel activePicture;

	CommentInfo commentInfo;

	Handler handler = new Handler();

	boolean isFromMessage = false;

	/**
	 * Indexes past the end are ignored. Example: with 5 pictures, index 4 is activated through
	 * ActivatePictureTask 300 ms later, while index 2 is activated at once.
	 */
	private void showPictureAt(int index) {
		if (pictures == null || index >= pictures.size()) {
			return;
		}

		PictureModel p = pictures.get(index);

		// The last page is activated with a short delay.
		if (index == pictures.size() - 1) {
			handler.postDelayed(new ActivatePictureTask(this, p), 300L);
		} else {
			setActivePicture(p);
		}
	}

	/**
	 * The activity is started for a result with request code 9000, and the extras are stored under
	 * these tag keys.
	 */
	public static void launch(Activity activity, int index, AlbumInfo albumInfo, CommentInfo commentInfo, boolean isFromMessage) {
		Intent intent = new Intent(activity, TouchPagerActivity.class);
		intent.putExtra("ISFROMMESSAGE_TAG", isFromMessage);
		intent.putExtra("INDEX_TAG", index);
		intent.putExtra("ALBUMINFO_TAG", albumInfo);
		intent.putExtra("COMMENTINFO_TAG", commentInfo);
		activity.startActivityForResult(intent, 9000);
	}

	private void initData() {
		findViews();

		loadedPictures = new ArrayList<PictureModel>();
	}

	/**
	 * Codes 2 and 45004 both show the success toast, remove selectedPicture from the list and
	 * refresh the adapter; 45004 then also shows a permission notice. Any other code does nothing.
	 */
	private void showResultMessage(int resultCode) {
		switch (resultCode) {
		case 0:
			TuBarApp.getInstance().showToast(R.string.confirm_unknown_error);
			break;
		case 1:
			TuBarApp.getInstance().showToast(R.string.confirm_network_error);
			break;
		case 2:
			TuBarApp.getInstance().showToast(R.string.confirm_face_share_suc);
			if (pictures.contains(selectedPicture)) {
				pictures.remove(selectedPicture);
			}
			adapter.notifyDataSetChanged();
			break;
		case 45001:
			TuBarApp.getInstance().showToast(R.string.confirm_face_share_canceled);
			break;
		case 45004:
			TuBarApp.getInstance().showToast(R.string.confirm_face_share_suc);
			if (pictures.contains(selectedPicture)) {
				pictures.remove(selectedPicture);
			}
			adapter.notifyDataSetChanged();
			TuBarApp.getInstance().showToast(R.string.notice_permission_denied_social_login);
			break;
		}
	}

	/**
	 * When no controller is found the step is skipped, but activePicture is still updated. The
	 * next call then deactivates based on this picture.
	 */
	private void setActivePicture(PictureModel p) {
		if (holderMap == null) {
			return;
		}

		if (activePicture != null && activePicture != p) {
			PagerItemController oldController = holderMap.get(activePicture);

			if (oldController != null) {
				oldController.deactivate();
			}
		}

		PagerItemController controller = holderMap.get(p);

		if (controller != null) {
			controller.activate();
		}

		activePicture = p;
	}

	private void loadDataAsync() {
		new LoadDataThread(this).start();
	}

	/**
	 * Example: a 1080x1920 screen gives 360x504 thumbnails (sizeLabel "360x504"). Cache size key
	 * 500 is set to 1080x1920, and loader size key 501 is set to 1080/7 = 154 by 1080/5 = 216.
	 */
	final void initImageCaches() {
		int[] screenSize = DisplayUtils
				.getScreenSize(this.getApplicationContext());
		thumbWidth = screenSize[0] / 3;
		thumbHeight = thumbWidth * 7 / 5;
		sizeLabel = new StringBuilder().append(thumbWidth).append("x")
				.append(thumbHeight).toString();

		ImageSize imageSize = new ImageSize();
		imageSize.width = screenSize[0];
		imageSize.height = screenSize[1];
		cache = ImageCache.getInstance(this.getApplicationContext(),
				"EnlargeActivity",
				((TuBarApp) this.getApplication()).getCacheSettings());

		cache.setImageSize(500, imageSize);
		cache.setActive("EnlargeActivity", true);
		loadingBitmap = DisplayUtils.loadBitmap(this,
				R.drawable.thumb);

		imageLoader = ImageLoader.getInstance(this,
				"EnlargeActivity",
				((TuBarApp) this.getApplication()).getCacheSettings());
		ImageSize placeholderSize = new ImageSize();
		placeholderSize.width = screenSize[0] / 7;
		placeholderSize.height = screenSize[0] / 5;
		imageLoader.setImageSize(501, placeholderSize);
		placeholderBitmap = DisplayUtils.loadBitmap(this,
				R.drawable.ic_launcher);
		imageLoader.setActive("EnlargeActivity", true);
	}

	private void findViews() {
		viewPager = (GalleryViewPager) findViewById(R.id.touch_pager);
	}

	/**
	 * The list and position are reset before the intent is read. runOnUiThread runs the reader at
	 * once when already on the UI thread and posts it otherwise.
	 */
	final void readIntent() {
		selectedPicture = new PictureModel();
		pictures = new ArrayList<PictureModel>();
		currentPicture = null;
		currentIndex = 0;
		Intent intent = this.getIntent();
		if (intent != null) {
			this.runOnUiThread(new ReadIntentRunnable(this, intent));
		}
	}

	final void setPageListener() {
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	final void loadAlbum() {
		AppManager.getAlbumManager(this.getApplicationContext()).loadAlbum(albumInfo,
				new AlbumLoadCallback(this));
	}

	/**
	 * Sharing is stopped before requesting pictures for albumInfo, with currentPicture and a count
	 * of 18.
	 */
	final void loadPictures() {
		ShareSdkHelper.getInstance().stop();
		AppManager
				.getAlbumManager(this.getApplicationContext())
				.loadPictures(new PicturesLoadCallback(this),
						albumInfo,
						null,
						currentPicture,
						18);
	}

	/**
	 * Depends on sizeLabel, so initImageCaches must have run first.
	 */
	final void loadComments() {
		AppManager.getPictureManager(this.getApplicationContext()).loadPictures(
				sizeLabel,
				AppConfig.listType, null, currentPicture,
				18, new PicturesLoadCallback(this));
	}

	public void removeHolder(PictureModel pictureModel) {
		if ((holderMap) == null || !holderMap.containsKey(pictureModel)) {
			return;
		}

		holderMap.remove(pictureModel);
	}

	/**
	 * The first controller registered for a picture wins, and later ones are ignored until
	 * removeHolder drops the entry. PictureModel's equals and hashCode decide which pictures count
	 * as the same key.
	 */
	public void putHolder(PictureModel pictureModel,
			PagerItemController otherController) {
		if ((holderMap) == null) {
			holderMap = new HashMap<PictureModel, PagerItemController>();
		}

		if ((holderMap.containsKey(pictureModel))) {
			return;
		}

		holderMap.put(pictureModel, otherController);
	}

	public boolean isFromMessage() {
		return isFromMessage;
	}

	/**
	 * Removes selectedPicture, passes the rest of the list to the application and clears the local
	 * reference. It then starts EnlargeActivity at currentIndex and finishes.
	 */
	@Override
	public void onBackPressed() {
		if (pictures != null) {
			if (pictures.contains(selectedPicture)) {
				pictures.remove(selectedPicture);
			}
			((TuBarApp) this.getApplication())
					.setPictures(pictures);
			pictures = null;
		}

		EnlargeActivity.launch(
				this, currentIndex, albumInfo,
				commentInfo, isFromMessage);
		
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
  
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setContentView(R.layout.activity_touch_pager);

		// initData only finds the pager and creates loadedPictures before the background thread
		// starts.
		initData();
		loadDataAsync();

		paused = false;
	}

	@Override
	protected void onDestroy() {
		if (cache != null) {
			cache.setActive("EnlargeActivity", false);
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShareSdkHelper.getInstance().stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;

		if (imageLoader != null) {
			imageLoader.setActive("EnlargeActivity", true);
		}
	}

	/**
	 * super is not called, so the platform stores no window or fragment state for this activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// State is deliberately not saved.
	}

	@Override
	protected void onStart() {
		super.onStart();
		paused = false;
	}

	/**
	 * paused is set before super.onStop. The loader is switched off here and back on in onResume,
	 * while the cache stays active until onDestroy.
	 */
	@Override
	protected void onStop() {
		paused = true;

		super.onStop();

		if (imageLoader != null) {
			imageLoader.setActive("EnlargeActivity", false);
		}
	}
}
