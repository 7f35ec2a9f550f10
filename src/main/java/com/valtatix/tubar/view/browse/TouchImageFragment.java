/*
 * Shows one picture as a page in the TouchPagerActivity pager. onCreate reads the picture and
 * album from the arguments, onCreateView inflates the layout, and onActivityCreated puts a preview
 * into imageView through the activity's cache. It then registers a HolderController with the
 * activity so the pager can activate or deactivate this page, and builds the listeners that
 * loadImageWithCache hands to the activity's imageLoader for touchImageView. onStop and
 * onDestroyView release all of this, and onStart rebuilds it after a stop. The fragment shares the
 * activity's cache, imageLoader, placeholder bitmap and holder map.
 */
package com.valtatix.tubar.view.browse;

import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.valtatix.tubar.manager.cache.ImageLoader;
import com.valtatix.tubar.manager.cache.LoadListener;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.touch.TouchImageView;
import com.valtatix.tubar.util.DisplayUtils;

public class TouchImageFragment extends BaseFragment {
	TextView infoText;
	ImageView imageView;
	TouchImageView touchImageView;
	TubaWebView webView;
	private RelativeLayout container = null;
	private PictureModel pictureModel;
	private AlbumInfo albumInfo;
	/**
	 * Read from the IS_OFFLINE argument in onCreate and passed to both loaders. newInstance does
	 * not put that key, so fragments built there keep the default of false.
	 */
	private boolean isOffline = false;
	/**
	 * The three listeners are created together in initCallbacks and nulled together in release.
	 * onStart treats a null loadListener as the sign that the fragment was released and must load
	 * again.
	 */
	private LoadListener loadListener;
	private ErrorListener errorListener;
	private CacheListener finishListener;
	private ImageLoader imageLoader;
	Handler handler = new Handler();

	/**
	 * Both objects go into the arguments as Serializable under the keys that onCreate reads back.
	 */
	public static TouchImageFragment newInstance(PictureModel m,
			AlbumInfo albumInfo) {

		final TouchImageFragment f = new TouchImageFragment();

		final Bundle args = new Bundle();
		args.putSerializable("PICTURE_MODEL", m);
		args.putSerializable("ALBUM_INFO", albumInfo);

		f.setArguments(args);

		return f;
	}

	/**
	 * Only imageView starts visible, showing the launcher icon, while touchImageView and webView
	 * stay hidden. The web view is set to fit wide content to its width, with no zoom buttons or
	 * scroll bars, to suit the page that loadImageInWebView builds.
	 */
	private void initViews(View view) {
		container = (RelativeLayout) view
				.findViewById(R.id.touch_image_container);
		imageView = (ImageView) view.findViewById(R.id.image_view);
		touchImageView = (TouchImageView) view
				.findViewById(R.id.touch_image_view);
		webView = (TubaWebView) view.findViewById(R.id.page_webview);
		infoText = (TextView) view.findViewById(R.id.empty_text_view);
		imageView.setVisibility(View.VISIBLE);
		touchImageView.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);

		imageView.setImageResource(R.drawable.ic_launcher);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(false);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
	}

	/**
	 * Sizes the web view to keep the image's aspect ratio at full screen width, then loads a page
	 * that sets the image width in CSS pixels. Example: a 400x300 image on a screen 1080 pixels
	 * wide with density 3 gives a view height of 1080*300/400 = 810, a CSS width of 1080/3 = 360
	 * and realHeight 300*360/400 = 270.
	 */
	private void loadImageInWebView(final TubaWebView view, String path) {
		if (this.getActivity() == null) {
			return;
		}

		// Only the image bounds are read here, no pixels are decoded.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int width = options.outWidth;
		int height = options.outHeight;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		params.height = getResources().getDisplayMetrics().widthPixels * height
				/ width;
		view.setLayoutParams(params);

		int rescaledWidth = (int) (getResources().getDisplayMetrics().widthPixels
				/ getResources().getDisplayMetrics().density);

		// The page waits for window load and preloads the file in a separate Image object. Only
		// after that loads does it set the visible img's width and source.
		String data = "<html>\n"
				+ "<head>\n"
				+ "  <meta name=\"viewport\" content=\"width=device-width,user-scalable=no\"/>"
				+ "   <style>\n"
				+ "          html,body{background:transparent;margin:0;padding:0;}              "
				+ "</style>\n"
				+ "     <script type=\"text/javascript\">\n"
				+ "     var imgUrl = \""
				+ path
				+ "\";"
				+ "     var objImage = new Image();\n"
				+ "     var realWidth = 0;\n"
				+ "     var realHeight = 0;\n"
				+ "\n"
				+ "     function gifOnLoad() {\n"
				+ "          objImage.onload = function() {\n"
				+ "               realWidth = "
				+ rescaledWidth
				+ ";\n"
				+ "               realHeight = "
				+ height * rescaledWidth / width
				+ ";\n"
				+ "\n"
				+ "\t\t\t\t  document.gagImg.style.width=realWidth+'px';\n"
				+ "               document.gagImg.src = imgUrl;\n"
				+ "          }\n"
				+ "          objImage.src = imgUrl;\n"
				+ "     }\n" + "\n" + "     </script>\n" + "</head>\n"
				+ "<body>\n"
				+ "     <table style=\"width: 100%;height:100%;\">\n"
				+ "          <tr style=\"width: 100%;\">\n"
				+ "               <td valign=\"middle\" align=\"center\" style=\"width: 100%;\">\n"
				+ "                         <img name=\"gagImg\" src=\"\"  style=\"\" />\n"
				+ "               </td>\n" + "          </tr>\n"
				+ "     </table>\n" + "</body>\n"
				+ "     <script type=\"text/javascript\">\n"
				+ "      window.onload=function(){gifOnLoad();}"
				+ "     </script>\n" + "</html>";
		view.loadDataWithBaseURL("file:///mnt/", data, "text/html",
				"utf-8", null);
	}

	/**
	 * putHolder keeps an existing entry for the same picture, so calling this again does not
	 * replace the controller. The listeners, however, are new objects on every call.
	 */
	private void initCallbacks() {
		if (this.getActivity() != null) {
			((TouchPagerActivity) this.getActivity()).putHolder(pictureModel,
					new HolderController(this));
		}

		loadListener = new ImageLoadListener(this);

		errorListener = new ImageErrorListener(this);

		finishListener = new ImageFinishListener(this);
	}

	/**
	 * Without imageInfo the launcher icon stays as the placeholder; otherwise loadImage requests
	 * the preview.
	 */
	private void showPicture() {
		if (pictureModel.imageInfo == null) {
			imageView.setImageResource(R.drawable.ic_launcher);
		} else {
			loadImage();
		}
	}

	/**
	 * Does nothing unless attached to a TouchPagerActivity, because it reads that activity's
	 * cache, placeholder bitmap and message flag.
	 */
	final void loadImage() {
		if (this.getActivity() == null
				|| !TouchPagerActivity.class.isInstance(this.getActivity())) {
			return;
		}

		String url = pictureModel.imageUrl;

		String smallUrl = pictureModel.smallImageUrl;

		// Non-GIF images use the smaller URL unless full images are wanted.
		if (!(!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url
				.endsWith(".GIF")))
				&& !((TouchPagerActivity) this.getActivity()).isFromMessage()
				&& !AppManager.getSettings(this.getActivity().getApplicationContext())
						.isFullImageEnabled()) {
			// Example: imageUrl "a.jpg", not opened from a message, full images off, so the
			// condition holds and smallImageUrl is used. An empty imageUrl also switches to
			// smallImageUrl, while a ".gif" or ".GIF" imageUrl always keeps the full URL.
			url = smallUrl;
		}

		// If the chosen URL is empty nothing is requested and the current image stays. Otherwise
		// the preview goes into imageView with size key 501 and the activity's placeholder bitmap,
		// and ImageLoadCallback and ImageErrorCallback receive the outcome.
		if (!TextUtils.isEmpty(url)) {
			((TouchPagerActivity) this.getActivity()).cache.display(url,
					imageView,
					501,
					((TouchPagerActivity) this.getActivity()).placeholderBitmap,
					new ImageLoadCallback(this), new ImageErrorCallback(this),
					isOffline);
		}
	}

	/**
	 * Makes the same URL choice as loadImage, but loads into touchImageView through the activity's
	 * imageLoader, with size key 500 and the listeners built in initCallbacks.
	 */
	final void loadImageWithCache() {
		String url = pictureModel.imageUrl;

		String smallUrl = pictureModel.smallImageUrl;

		if (!(!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url
				.endsWith(".GIF")))
				&& !((TouchPagerActivity) this.getActivity())
						.isFromMessage()
				&& !AppManager.getSettings(this.getActivity().getApplicationContext())
						.isFullImageEnabled()) {
			url = smallUrl;
		}

		if (!TextUtils.isEmpty(url) && touchImageView != null
				&& this.getActivity() != null) {
			imageLoader.load(url, touchImageView,
					500, loadListener,
					errorListener, finishListener, isOffline);
		}
	}

	public TouchImageView getTouchImageView() {
		return touchImageView;
	}

	/**
	 * Undoes showPicture and initCallbacks: it cancels any pending load into imageView, clears its
	 * bitmap, drops this picture's controller from the activity's map and nulls the listeners. It
	 * runs from both onStop and onDestroyView, and removeHolder returns quietly when the entry is
	 * already gone.
	 */
	public void release() {
		if (imageView != null) {
			imageLoader.cancel(imageView);
			DisplayUtils.clearImage(imageView);
		}

		if (pictureModel != null) {
			((TouchPagerActivity) this.getActivity()).removeHolder(pictureModel);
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

	/**
	 * Runs after onCreateView, so the views exist here. The preview is requested before the holder
	 * and listeners are registered.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showPicture();

		initCallbacks();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments both models stay null. When no album was passed, albumInfo falls back
		// to the one held by the picture.
		if (getArguments() != null) {
			pictureModel = (PictureModel) getArguments().getSerializable(
					"PICTURE_MODEL");
			albumInfo = (AlbumInfo) getArguments().getSerializable("ALBUM_INFO");
			isOffline = getArguments().getBoolean("IS_OFFLINE", false);
		} else {
			pictureModel = null;
			albumInfo = null;
		}

		if (albumInfo == null) {
			albumInfo = pictureModel.albumInfo;
		}

		// The loader belongs to the activity and is shared with it; release and loadImageWithCache
		// both rely on it.
		imageLoader = ((TouchPagerActivity) this.getActivity()).imageLoader;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image, container, false);

		initViews(view);

		return view;
	}

	/**
	 * release runs first, while the view fields are still set. The web view is then detached from
	 * the container, released and dropped before the view hierarchy is torn down.
	 */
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

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// On the first start loadListener was just set in onActivityCreated, so nothing happens.
		// After onStop has called release it is null, and the picture and callbacks are set up
		// again.
		if (loadListener == null && imageView != null) {
			showPicture();

			initCallbacks();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		release();
	}
}
