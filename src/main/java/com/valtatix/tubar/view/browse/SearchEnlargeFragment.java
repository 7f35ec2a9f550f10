/*
 * Shows one picture from a PictureModel full-width, with a title pushed down by a scaled margin
 * and an optional description, and loads the image through the host SearchEnlargeActivity's
 * imageCache. onCreate reads the model from the arguments, onCreateView inflates and binds the
 * views, and onActivityCreated attaches listeners, registers a favorite-status controller with the
 * activity and then posts loadPicture 10 ms later. Every load chooses the original URL for GIFs or
 * when the original-image setting is on, and otherwise the backup URL. onDestroyView undoes this
 * by cancelling loads, unregistering the controller and releasing the web view. The host must be a
 * SearchEnlargeActivity, since most methods cast getActivity() to it.
 */
package com.valtatix.tubar.view.browse;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.TubaWebView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.CacheListener;
import com.valtatix.tubar.manager.cache.ErrorListener;
import com.valtatix.tubar.manager.cache.LoadListener;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.util.DisplayUtils;

public class SearchEnlargeFragment extends BaseFragment {
	/**
	 * Read from the arguments in onCreate; set to null by releaseResources once its controller has
	 * been removed from the activity.
	 */
	PictureModel pictureModel;
	ImageView pictureView;
	TextView titleView;
	private TextView descView;
	TubaWebView webView;
	private LoadListener loadCallback;
	private ErrorListener errorCallback;
	private CacheListener finishCallback;

	/**
	 * Built in bindListeners with a PictureGestureListener bound to this fragment.
	 */
	GestureDetector gestureDetector;

	boolean hasTouched = false;
	/**
	 * Created with the fragment and used to delay the first loadPicture call.
	 */
	Handler handler = new Handler();

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param pictureModel All sorts of information about the picture
	 * @return A new instance of SearchEnlargeFragment.
	 */
	public static SearchEnlargeFragment newInstance(PictureModel pictureModel) {
		SearchEnlargeFragment fragment = new SearchEnlargeFragment();
		Bundle args = new Bundle();
		// Stored under "PICTURE_MODEL", the key onCreate reads back.
		args.putSerializable("PICTURE_MODEL", pictureModel);
		fragment.setArguments(args);
		return fragment;
	}

	public SearchEnlargeFragment() {
	}

	private void bindViews(View v) {
		this.pictureView = (ImageView) v.findViewById(R.id.picture_image);
		this.titleView = (TextView) v.findViewById(R.id.picture_title);
		this.webView = (TubaWebView) v.findViewById(R.id.picture_description);
		this.descView = (TextView) v.findViewById(R.id.picture_description2);
		
		// Scales a 336 px offset on a 480 px wide reference to the real screen width; the float
		// divisor keeps the ratio from being truncated, e.g. width 720 gives 720 / 480 * 336 =
		// 504.
		int margin = (int)(AppConfig.screenWidth / 480f * 336f);
		this.setTopMargin(this.titleView, margin);
	}
	
	private void setTopMargin(View targetView, int margin) {
		// The cast needs the view's parent to be a RelativeLayout; any other parent throws
		// ClassCastException here.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)targetView.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(0, margin, 0, 0);
		targetView.setLayoutParams(layoutParams);
	}
	
	/**
	 * Shows a local image file in the web view, zoomed so its width fills the screen minus 30 px,
	 * e.g. screen 720 and image 345 wide give (690 / 345) * 100 = 200 percent.
	 */
	private void loadLocalImage(TubaWebView view, String imagePath) {
		if (this.getActivity() == null) {
			return;
		}
		
		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		// outHeight.
		localOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, localOptions);
		int imageWidth = localOptions.outWidth;
		
		int screenWidth = DisplayUtils.getScreenSize(this.getActivity())[0];
		int scale = (int)(((float)(screenWidth-30)) / imageWidth * 100);
		view.setInitialScale(scale);
		
		String innerSDCardPath = Environment.getExternalStorageDirectory().getPath();
		String realPath = imagePath.substring(innerSDCardPath.length()+1);
		String dataString = "<html><center><img src=\"%s\"></center></html>";
		dataString = String.format(dataString, realPath);
		view.loadDataWithBaseURL("file:///sdcard/", dataString,
				"text/html", "UTF-8", "");
	}

	/**
	 * Runs from onActivityCreated, after bindViews has set the view fields this method
	 * dereferences. The three callbacks built at the end are the ones reloadPicture passes to
	 * loadImage.
	 */
	private void bindListeners() {
		this.pictureView.setClickable(true);
		this.pictureView.setLongClickable(true);
		gestureDetector = new GestureDetector(this.getActivity(),
				new PictureGestureListener(this));

		this.pictureView.setOnTouchListener(new PictureTouchListener(this));
		this.webView.setOnTouchListener(new WebViewTouchListener(this));
		
		// Registers a controller keyed by the model; releaseResources removes it with the same
		// key.
		if (this.getActivity() != null) {
			((SearchEnlargeActivity)this.getActivity()).addController(this.pictureModel,
					new FavoriteStatusListener(this));
		}

		loadCallback = new PictureLoadListener(this);
		
		errorCallback = new PictureErrorListener(this);
		
		this.finishCallback = new PictureCacheListener(this);
	}
	
	/**
	 * Returns at once when the fragment is detached or hosted by another activity type. The image
	 * view is sized as a square of screen width, because setImageSize with equal source sides
	 * yields height equal to width.
	 */
	final void loadPicture() {
		if (getActivity() == null ||
				!SearchEnlargeActivity.class.isInstance(getActivity())) {
			return;
		}
		
		if (TextUtils.isEmpty(this.pictureModel.description)) {
			this.descView.setVisibility(View.GONE);
		} else {
			this.descView.setText(this.pictureModel.description);
		}
		
		this.setImageSize(this.pictureView, AppConfig.screenWidth, AppConfig.screenWidth);
		String url = this.pictureModel.imageUrl;
		String backupUrl = this.pictureModel.backupUrl;
		// && binds tighter than ||, so the original URL is used either for a non-empty .gif/.GIF
		// URL or whenever the original-image setting is on, even if the URL is empty.
		if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") ||
				url.endsWith(".GIF")) ||
				AppManager.getSettings(
						SearchEnlargeFragment.this.getActivity().getApplicationContext()).isOriginalImageEnabled()) {
			// 加载原图
		} else {
			// 加载备份图
			url = backupUrl;
		}
		// An empty chosen URL leaves the view showing no loaded image; otherwise it loads with the
		// activity's default bitmap as placeholder.
		if (!TextUtils.isEmpty(url)) {
			((SearchEnlargeActivity)SearchEnlargeFragment.this.getActivity()).imageCache.displayImage(
					url, this.pictureView, 501,
					SearchEnlargeActivity.defaultBitmap,
					new LoadSuccessListener(this),
					new LoadErrorListener(this));
		}
	}
	
	/**
	 * Uses the same URL choice as loadPicture but calls loadImage with the callbacks kept from
	 * bindListeners, which are null after releaseResources.
	 */
	final void reloadPicture() {
		String url = this.pictureModel.imageUrl;
		String backupUrl = this.pictureModel.backupUrl;
		if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") ||
				url.endsWith(".GIF")) ||
				AppManager.getSettings(
						this.getActivity().getApplicationContext()).isOriginalImageEnabled()) {
			// 加载原图
		} else {
			// 加载备份图
			url = backupUrl;
		}
		if (TextUtils.isEmpty(url) || this.pictureView == null
				|| this.getActivity() == null) {
			return;
		}
		((SearchEnlargeActivity)this.getActivity()).imageCache.loadImage(url,
				this.pictureView, 500,
				this.loadCallback, this.errorCallback, this.finishCallback);
	}

	final void finishEnlarge() { 
		((SearchEnlargeActivity)this.getActivity()).finishWithResult();
	}
	
	/**
	 * Cancels any pending load for the image view before recycling it, then unregisters the
	 * controller; nulling the model makes a second call skip the removal.
	 */
	public void releaseResources() {
		if (this.pictureView != null) {
			((SearchEnlargeActivity)getActivity()).imageCache.cancelLoad(this.pictureView);
			DisplayUtils.recycleView(this.pictureView);
		}
		if (this.pictureModel != null) {
			((SearchEnlargeActivity)getActivity()).removeController(this.pictureModel);
			this.pictureModel = null;
		}
		if (this.errorCallback != null) {
			this.errorCallback = null;
		}
		if (this.loadCallback != null) {
			this.loadCallback = null;
		}
		if (this.finishCallback != null) {
			this.finishCallback = null;
		}
	}
	
	/**
	 * Width is always the screen width and height keeps the source aspect ratio, multiplied before
	 * dividing to avoid losing precision, e.g. 400x300 on a 720 screen gives 720 * 300 / 400 =
	 * 540. A sourceWidth of 0 throws ArithmeticException.
	 */
	public void setImageSize(ImageView targetImage, int sourceWidth, int sourceHeight) {
		ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
				AppConfig.screenWidth, AppConfig.screenWidth * sourceHeight / sourceWidth);
		targetImage.setLayoutParams(params);
		targetImage.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.bindListeners();
		
		// Runs loadPicture 10 ms later on the handler rather than inside onActivityCreated, after
		// listeners and callbacks exist.
		this.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SearchEnlargeFragment.this.loadPicture();
			}
			
		}, 10);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.getArguments() != null) {
			this.pictureModel = (PictureModel) getArguments().getSerializable(
					"PICTURE_MODEL");
		} else {
			// Without arguments the model stays null.
			this.pictureModel = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_picture_display, container, false);
		this.bindViews(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Releases image resources before the web view and before the superclass tears the view
		// down.
		this.releaseResources();
		
		if (this.webView != null) {
			this.webView.release();
			this.webView = null;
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
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
