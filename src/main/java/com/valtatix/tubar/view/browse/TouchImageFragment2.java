/*
 * Shows one picture as a page for TouchPagerActivity2, using the same layout and view setup as
 * TouchImageFragment but with no album or offline arguments. It registers a HolderController2 with
 * the activity and builds the matching listeners. Unlike TouchImageFragment, it calls
 * initCallbacks and loadImageWithCache on every onResume, so the full image in photoView is
 * requested each time the page resumes. onStop and onDestroyView release the preview and
 * listeners, and onDestroy switches cache off under the BaseFragment tag.
 */
package com.valtatix.tubar.view.browse;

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
import com.valtatix.tubar.manager.cache.CacheListener;
import com.valtatix.tubar.manager.cache.ErrorListener;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.manager.cache.ImageLoader;
import com.valtatix.tubar.manager.cache.LoadListener;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.touch.TouchImageView;
import com.valtatix.tubar.util.DisplayUtils;

public class TouchImageFragment2 extends BaseFragment {
	TextView infoText;
	ImageView imageView;
	TouchImageView photoView;
	TubaWebView webView;
	private RelativeLayout container = null;
	private PictureModel pictureModel;
	/**
	 * Public, and read only in onDestroy; when it is non-null it is set inactive there.
	 */
	public ImageCache cache;
	private LoadListener loadListener;
	private ErrorListener errorListener;
	private CacheListener finishListener;
	private ImageLoader imageLoader;
	Handler handler = new Handler();

	public static TouchImageFragment2 newInstance(PictureModel m) {

		final TouchImageFragment2 f = new TouchImageFragment2();

		final Bundle args = new Bundle();
		args.putSerializable("PICTURE_MODEL", m);

		f.setArguments(args);

		return f;
	}

	/**
	 * Uses the same initial visibility and placeholder as TouchImageFragment, but leaves the web
	 * view settings at their defaults.
	 */
	private void initViews(View view) {
		container = (RelativeLayout) view
				.findViewById(R.id.touch_image_container);
		imageView = (ImageView) view.findViewById(R.id.image_view);
		photoView = (TouchImageView) view.findViewById(R.id.touch_image_view);
		webView = (TubaWebView) view.findViewById(R.id.page_webview);
		infoText = (TextView) view.findViewById(R.id.empty_text_view);
		imageView.setVisibility(View.VISIBLE);
		photoView.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);

		imageView.setImageResource(R.drawable.ic_launcher);
	}

	/**
	 * Scales the page so the image fits the screen width less 30 pixels, then loads a centered img
	 * that points at the file. Example: a screen 1080 wide and an image 525 wide give
	 * (1050/525)*100 = 200, an initial scale of 200 percent.
	 */
	final void loadImageInWebView(TubaWebView view, String path) {
		if (this.getActivity() == null) {
			return;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int width = options.outWidth;

		int[] screenSize = DisplayUtils.getScreenSize(this.getActivity());
		int initialScale = (int) ((float) (screenSize[0] - 30) / (float) width * 100f);
		view.setInitialScale(initialScale);
		// The image path is made relative to the external storage root.
		String data = "<html><center><img src=\""
				+ path.substring(Environment.getExternalStorageDirectory()
						.getPath().length() + 1) + "\"></center></html>";
		// path must begin with the external storage directory plus one separator for the substring
		// to yield a name relative to the base URL. Example: the storage root followed by
		// /pics/a.gif leaves pics/a.gif.
		view.loadDataWithBaseURL("file:///sdcard/", data, "text/html", "UTF-8",
				"");
	}

	/**
	 * putHolder ignores a picture that is already in the map, so repeated calls from onResume keep
	 * the first HolderController2. The three listeners are replaced on every call.
	 */
	private void initCallbacks() {
		if (this.getActivity() != null) {
			((TouchPagerActivity2) this.getActivity()).putHolder(pictureModel,
					new HolderController2(this));
		}

		loadListener = new ImageLoadListener2(this);

		errorListener = new ImageErrorListener2(this);

		finishListener = new ImageFinishListener2(this);
	}

	/**
	 * Despite the name, this loads the preview whenever imageInfo is set; the launcher icon stays
	 * only when imageInfo is null.
	 */
	private void showPlaceholder() {
		if (pictureModel.imageInfo == null) {
			imageView.setImageResource(R.drawable.ic_launcher);
		} else {
			loadImage();
		}
	}

	final void loadImage() {
		if (this.getActivity() == null
				|| !TouchPagerActivity2.class.isInstance(this.getActivity())) {
			return;
		}

		String url = pictureModel.imageUrl;

		String smallUrl = pictureModel.smallImageUrl;

		// Non-GIF images use the smaller URL unless full images are wanted.
		if ((TextUtils.isEmpty(url) || !url.endsWith(".gif") && !url.endsWith(".GIF"))
				&& !AppManager.getSettings(
						this.getActivity().getApplicationContext()).isFullImageEnabled()) {
			// There is no message check here. Example: with full images off, "b.png" or an empty
			// imageUrl switches to smallImageUrl, while "b.GIF" keeps the full URL.
			url = smallUrl;
		}

		if (!TextUtils.isEmpty(url)) {
			((TouchPagerActivity2) this.getActivity()).cache.display(url, imageView,
					501,
					((TouchPagerActivity2) this.getActivity()).placeholderBitmap,
					new ImageLoadCallback2(this), new ImageErrorCallback2(this));
		}
	}

	/**
	 * Loads into photoView with size key 500 and the listeners from initCallbacks. onResume calls
	 * initCallbacks right before this, so the listeners exist again after a release.
	 */
	final void loadImageWithCache() {
		String url = pictureModel.imageUrl;

		String smallUrl = pictureModel.smallImageUrl;

		if ((TextUtils.isEmpty(url) || !url.endsWith(".gif") && !url.endsWith(".GIF"))
				&& !AppManager.getSettings(
						this.getActivity().getApplicationContext()).isFullImageEnabled()) {
			url = smallUrl;
		}

		if (!TextUtils.isEmpty(url) && photoView != null
				&& this.getActivity() != null) {
			imageLoader.load(url, photoView,
					500, loadListener,
					errorListener, finishListener);
		}
	}

	/**
	 * Does the same cleanup as TouchImageFragment.release, but against TouchPagerActivity2's
	 * holder map.
	 */
	public void release() {
		if (imageView != null) {
			imageLoader.cancel(imageView);
			DisplayUtils.clearImage(imageView);
		}

		if (pictureModel != null) {
			((TouchPagerActivity2) this.getActivity()).removeHolder(pictureModel);
		}

		if (null != errorListener) {
			errorListener = null;
		}

		if (null != loadListener) {
			loadListener = null;
		}

		if (null != finishListener) {
			finishListener = null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showPlaceholder();

		initCallbacks();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			pictureModel = (PictureModel) getArguments().getSerializable(
					"PICTURE_MODEL");
		} else {
			pictureModel = null;
		}

		imageLoader = ((TouchPagerActivity2) this.getActivity()).imageLoader;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image, container, false);

		initViews(view);

		return view;
	}

	@Override
	public void onDestroy() {
		if (cache != null) {
			cache.setActive("BaseFragment", false);
		}

		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		release();

		if (webView != null) {
			container.removeView(webView);
			webView.release();
			webView = null;
		}

		super.onDestroyView();
	}

	/**
	 * On the first pass this also runs after onActivityCreated, so the holder is registered twice,
	 * with the second call ignored. The full image load starts on every resume.
	 */
	@Override
	public void onResume() {
		super.onResume();

		initCallbacks();
		loadImageWithCache();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		release();
	}
}
