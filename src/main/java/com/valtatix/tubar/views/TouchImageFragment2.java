/*
 * Fragment that shows one post's picture as a page of TouchPagerActivity2, starting from a loading
 * placeholder and loading through the host activity's loaders. The Post arrives in the arguments;
 * onCreate reads it and takes the host's enlarge loader, and onCreateView inflates the layout with
 * only the placeholder visible. onActivityCreated starts the first load and registers callbacks
 * with the host, each resume re-registers and reloads, and stop and view destruction cancel the
 * placeholder's load, recycle it and unregister from the host.
 */
package com.valtatix.tubar.views;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.TubaWebView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache.EnlargeLoader;
import com.valtatix.tubar.manager.cache.ImageDisplayCallback;
import com.valtatix.tubar.manager.cache.PathCallback;
import com.valtatix.tubar.manager.cache.PictureLoader;
import com.valtatix.tubar.manager.cache.LoadStateListener;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.touch.TouchImageView;
import com.valtatix.tubar.util.DeviceHelper;

public class TouchImageFragment2 extends BaseFragment {
	
	
	ImageView loadingView;
	TubaWebView webView;
	TextView infoView;
	
	TouchImageView touchImageView;
	Handler handler = new Handler();
	
	public PictureLoader pictureCache;
	private EnlargeLoader thumbnailCache;
	private Post pictureModel;
	
	/**
	 * Loader callbacks handed to the enlarge loader by reloadImage; registerListeners creates them
	 * and releaseResources nulls them.
	 */
	private LoadStateListener startListener;
	private PathCallback errorListener;
	private ImageDisplayCallback completeListener;

	private RelativeLayout container = null;
	


	/**
	 * The post is stored under PICTURE_MODEL, where onCreate reads it back; arguments also come
	 * back when the system recreates the fragment.
	 */
	public static TouchImageFragment2 newInstance(Post picture) {

		TouchImageFragment2 fragment = new TouchImageFragment2();

		Bundle bundle = new Bundle();
		bundle.putSerializable("PICTURE_MODEL", picture);
		fragment.setArguments(bundle);

		return fragment;
	}

	private void initViews(View rootView) {
		
		container = (RelativeLayout)rootView.findViewById(R.id.engage_container);
		loadingView = (ImageView) rootView.findViewById(R.id.loading_view);
		touchImageView = (TouchImageView) rootView.findViewById(R.id.touch_image_view);
		webView = (TubaWebView) rootView.findViewById(R.id.web_view);
		infoView = (TextView) rootView.findViewById(R.id.info_view);
		
		loadingView.setVisibility(View.VISIBLE);
		touchImageView.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		
		loadingView.setImageResource(R.drawable.bg_default_image);
		
	}


	/**
	 * Only the bounds are decoded, and the web view's initial scale is set so the image fits the
	 * screen width minus 30: a 1080-wide screen and a 2100-wide image give 1050 / 2100 * 100 = 50
	 * percent.
	 */
	final void loadLocalImage(TubaWebView webView, String filePath) {
		
		if(getActivity() == null)
		{
			return;
		}

		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, bitmapOptions);

		int imgWidth = bitmapOptions.outWidth;
		int screenWidth = DeviceHelper.getScreenSize(getActivity())[0] - 30;
		int scale = (int) ((float) screenWidth / imgWidth * 100);
		webView.setInitialScale(scale);

		String content = "<html><center><img src=\"" + filePath.substring(Environment.getExternalStorageDirectory().getPath().length() + 1) + "\"></center></html>";
		webView.loadDataWithBaseURL("file:///sdcard/", content, "text/html", "UTF-8", "");

	}

	/**
	 * The host's addListener ignores a post already registered, so repeated calls keep the first
	 * reset listener, while the three load callbacks are rebuilt on every call.
	 */
	private void registerListeners() {
		
		if(getActivity() != null) {
			((TouchPagerActivity2)getActivity()).addListener(pictureModel, new Fragment2ResetListener(this));
		}
		
		startListener = new Fragment2ProgressCallback(this);
		errorListener = new Fragment2PathCallback(this);
		completeListener = new Fragment2ImageCallback(this);

	}

	private void showImage() {

		if (pictureModel.author == null)
		{
			loadingView.setImageResource(R.drawable.bg_default_image);
		}
		else
		{
			loadImage();
		}
	}


	/**
	 * Loads into the placeholder through the host's PictureLoader under size key 501 with the
	 * host's loading bitmap; it returns early unless attached to a TouchPagerActivity2.
	 */
	final void loadImage() {

		if(getActivity() == null || !TouchPagerActivity2.class.isInstance(getActivity())) {
			return;
		}

		String largeUrl = pictureModel.createdAt;
		String smallUrl = pictureModel.thumbnail;

		// gifs and the matching mode always use the large picture
		if(!TextUtils.isEmpty(largeUrl) && (largeUrl.endsWith(".gif") || largeUrl.endsWith(".GIF")) || AppManager.getSettingsManager(getActivity().getApplicationContext()).getModeOne () == SettingsStore.modeOne) {
			smallUrl = largeUrl;
		}

		if (!TextUtils.isEmpty(smallUrl)) {
			((TouchPagerActivity2) this.getActivity()).loader.displayImage(smallUrl, loadingView, 501, ((TouchPagerActivity2) this.getActivity()).loadingBitmap, new Fragment2StateCallback(this), new Fragment2LoadCallback(this));
		}
	}


	/**
	 * Uses the same URL choice as loadImage but draws into the zoomable view through the enlarge
	 * loader under size key 500.
	 */
	final void reloadImage() {

		String url = pictureModel.createdAt;
		String urlSmall = pictureModel.thumbnail;
		
		if(!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF")) || AppManager.getSettingsManager(getActivity().getApplicationContext()).getModeOne () == SettingsStore.modeOne)
		{
			urlSmall = url;
		}
		
		if (!(TextUtils.isEmpty(urlSmall) || touchImageView == null || getActivity() == null)) {
			thumbnailCache.displayEnlarge(urlSmall, touchImageView, 500, startListener, errorListener, completeListener);
		}
	}

	public TouchImageView getImageView() {
		return this.touchImageView;
	}

	/**
	 * Runs from both onStop and onDestroyView, so it can run twice in a row; the second pass finds
	 * the callbacks already null.
	 */
	public void releaseResources() {
		if( loadingView != null ) {
			thumbnailCache.cancelForView( loadingView );
			DeviceHelper.recycleView( loadingView );
		}
		if(pictureModel != null) {
			((TouchPagerActivity2)getActivity()).removeListener(pictureModel);
		}
		
		if(errorListener != null) {
			errorListener = null;
		}
		if(startListener != null) {
			startListener = null;
		}
		if(completeListener != null) {
			completeListener = null;
		}
	}
	


	/**
	 * The first load needs the views built in onCreateView, and showImage runs before
	 * registerListeners creates the load callbacks.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		showImage();
		registerListeners();
	}
	
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			pictureModel = (Post) args.getSerializable("PICTURE_MODEL");
		} else {
			pictureModel = null;
		}
		

		// The cast makes the fragment depend on a TouchPagerActivity2 host; reloadImage and
		// releaseResources use this loader reference.
		thumbnailCache = ((TouchPagerActivity2)getActivity()).enlargeLoader;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_enlarge_image, container, false);

		initViews(rootView);

		return rootView;
	}

	@Override
	public void onDestroy() {

		if (pictureCache != null) {
			pictureCache.setActive("BaseFragment", false);
		}

		super.onDestroy();
		
	}

	@Override
	public void onDestroyView() {
		
		releaseResources();
		
		// The web view is detached from the container before it is released, and the field is
		// nulled.
		if ( webView != null ) {
			container.removeView(webView);
			webView.release();
			webView = null;
		}
		super.onDestroyView();
	}

	/**
	 * The callbacks are rebuilt before reloading because onStop's releaseResources nulled them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		registerListeners();
		reloadImage();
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
}
