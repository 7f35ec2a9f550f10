/*
 * Shows one picture in a zoomable image view inside a pager host: first a placeholder or quick
 * image, then a full-size load. The arguments carry the Post, the AlbumInfo and an offline flag.
 * The host must be a TouchPagerActivity, whose enlargeLoader, pictureLoader, loadingBitmap and
 * listener registry are used. Callbacks are created in onActivityCreated and again in each
 * onResume; releaseResources, called from onStop and onDestroyView, drops them and unregisters the
 * picture from the host. Both image loads choose their path by one rule: createdAt when it ends in
 * .gif or when the settings mode equals modeOne, otherwise thumbnail.
 */
package com.valtatix.tubar.views;

import android.content.Context;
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
import com.valtatix.tubar.manager.cache.LoadStateListener;
import com.valtatix.tubar.manager.cache.PathCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.touch.TouchImageView;
import com.valtatix.tubar.util.DeviceHelper;

/**
 * 可缩放的大图浏览器
 */
public class TouchImageFragment extends BaseFragment {
    /**
     * Required: onCreate dereferences it when no album argument was given.
     */
    private Post picture;
    private AlbumInfo album;
    /**
     * These three callbacks are recreated by setupLoaders and set to null by releaseResources.
     */
    private PathCallback pathCallback;
    private LoadStateListener loadStateListener;
    private ImageDisplayCallback imageCallback;

    private EnlargeLoader enlargeLoader;
    ImageView placeholderView;
    TouchImageView touchImageView;
    TubaWebView webView;
    Handler handler = new Handler();
    
    /**
     * Passed to both loaders; only the three-argument newInstance sets it, and it defaults to
     * false.
     */
    private boolean offline = false;
    
    TextView titleView;
    private RelativeLayout container = null;

    public static TouchImageFragment newInstance(Post picture, AlbumInfo album) {
        TouchImageFragment fragment = new TouchImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("PICTURE_MODEL", picture);
        args.putSerializable("ALBUM_INFO", album);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Same as the two-argument version, but also stores the offline flag under "IS_OFFLINE".
     */
    public static TouchImageFragment newInstance(Post picture, AlbumInfo album, boolean st) {
        TouchImageFragment fragment = new TouchImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("PICTURE_MODEL", picture);
        args.putSerializable("ALBUM_INFO", album);
        args.putBoolean("IS_OFFLINE", st);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View v) {
    	this.container = (RelativeLayout) v.findViewById(R.id.touch_image_container);
    	this.placeholderView = (ImageView) v.findViewById(R.id.touch_image_placeholder);
        this.touchImageView = (TouchImageView) v.findViewById(R.id.touch_image);
        this.webView = (TubaWebView) v.findViewById(R.id.content_touch_image);
        this.titleView = (TextView) v.findViewById(R.id.title);
        
        // Only the placeholder starts out visible, showing the loading drawable; the zoom and web
        // views stay hidden until content arrives.
        this.placeholderView.setVisibility(View.VISIBLE);
        this.touchImageView.setVisibility(View.GONE);
        this.webView.setVisibility(View.GONE);
        this.placeholderView.setImageResource(R.drawable.bg_touch_loading);
    }

    // Shows a local image file in the web view, scaled to the screen width
    void loadLocalImage(TubaWebView webView, String path) {
    	if (getActivity() != null) {
    		BitmapFactory.Options opts = new BitmapFactory.Options();
    		// A bounds-only decode gives outWidth without allocating the pixels.
    		opts.inJustDecodeBounds = true;
    		BitmapFactory.decodeFile(path, opts);
    		int w = opts.outWidth;
    		
    		int size[] = DeviceHelper.getScreenSize(getActivity());
    		
    		// Initial scale is a percentage that fits the image to the screen width less 30 px;
    		// for example, a 1080 px screen and a 2100 px image give (1080-30)/2100*100 = 50.
    		int initialScale = (int) ((float) (size[0] - 30) / (float) w * 100f);
    		
    		webView.setInitialScale(initialScale);
    		String dataPath = Environment.getExternalStorageDirectory().getPath();
    		// The external-storage root plus its slash is cut from path so that the img src is
    		// relative to the base URL. For example, root "/storage/emulated/0" and path
    		// "/storage/emulated/0/pics/a.jpg" give "pics/a.jpg". The path must start with that
    		// root.
    		int len = dataPath.length();
    		
    		String htmlYoo = "<html><center>" + 
    			"<img src=\""+path.substring(len + 1)+"\">" + 
    			"</center></html>";
    		
    		webView.loadDataWithBaseURL("file:///sdcard/", htmlYoo, "text/html", "UTF-8", "");
		}
	}

	private void setupLoaders() {
        // The reset listener is registered with the host, keyed by picture, only while the
        // fragment is attached.
        if (getActivity() != null) {
        	((TouchPagerActivity) getActivity()).addListener(picture, new FragmentResetListener(TouchImageFragment.this));
        }
        this.loadStateListener = new FragmentProgressCallback(TouchImageFragment.this);
        this.pathCallback = new FragmentPathCallback(TouchImageFragment.this);
        this.imageCallback = new FragmentImageCallback(TouchImageFragment.this);
    }

    private void showPlaceholder() {
        // With no author, the static loading drawable is shown; otherwise a quick image loads
        // through loadGifImage.
        if (picture.author == null) {
			this.placeholderView.setImageResource(R.drawable.bg_touch_loading);
		} else {
			loadGifImage();
		}
    }
    
    final void loadGifImage() {
    	// Skipped unless the host is a TouchPagerActivity, whose loader and loading bitmap are
    	// used below.
    	if (getActivity() != null && TouchPagerActivity.class.isInstance(getActivity())) {
    		String path1 = this.picture.createdAt;
    		String path2 = this.picture.thumbnail;
    		String path = path2;
			// For example, a createdAt of "x.GIF" is always used; "x.jpg" is used only when the
			// mode equals modeOne; otherwise thumbnail is chosen.
			if (!TextUtils.isEmpty(path1) && (path1.endsWith(".gif") || path1.endsWith(".GIF"))) {
				path = path1;
			} else {
				final Context context = getActivity().getApplicationContext();
	    		SettingsStore settings = AppManager.getSettingsStore(context);
	    		int imMode = settings.getModeOne();
	    		if (imMode == SettingsStore.modeOne) {
					path = path1;
				}
			}
			
			// An empty path skips the load; otherwise the image goes into placeholderView with the
			// host's pictureLoader and loading bitmap.
			if (!TextUtils.isEmpty(path)) {
	    		((TouchPagerActivity) getActivity()).pictureLoader.displayImageWithFlag(path, 
	    				this.placeholderView, 501, ((TouchPagerActivity) getActivity()).loadingBitmap, 
	    				new FragmentStateCallback(TouchImageFragment.this), 
	    				new FragmentLoadCallback(TouchImageFragment.this), offline);
			}
    	}
    }

    /**
     * Uses the same path rule as loadGifImage, then loads the full image into touchImageView
     * through enlargeLoader with the three callbacks from setupLoaders.
     */
    final void loadImage() {
    	String path1 = this.picture.createdAt;
		String path2 = this.picture.thumbnail;
		String path = path2;
		if (!TextUtils.isEmpty(path1) && (path1.endsWith(".gif") || path1.endsWith(".GIF"))) {
			path = path1;
		} else {
			final Context context = getActivity().getApplicationContext();
    		SettingsStore settings = AppManager.getSettingsStore(context);
    		int imMode = settings.getModeOne();
    		if (imMode == SettingsStore.modeOne) {
				path = path1;
			}
		}
		
        if (!TextUtils.isEmpty(path) && this.touchImageView != null && getActivity() != null) {
        	this.enlargeLoader.displayEnlargeFlag(path, this.touchImageView, 500, 
        		this.loadStateListener, pathCallback, imageCallback, offline);
        }
    }

	public TouchImageView getImageView() {
		return this.touchImageView;
	}
	
	/**
	 * Runs from both onStop and onDestroyView, so each step must tolerate a repeat: cancel the
	 * pending placeholder load, release its image, unregister the picture and drop the callbacks.
	 */
	public void releaseResources() {
		if (this.placeholderView != null) {
			this.enlargeLoader.cancelForView(this.placeholderView);
			
			DeviceHelper.releaseImageView(placeholderView);
		}
		
		if (this.picture != null) {
			((TouchPagerActivity) getActivity()).removeListener(this.picture);
		}
		
		if (this.pathCallback != null) {
			this.pathCallback = null;
		}
		if (this.loadStateListener != null) {
			this.loadStateListener = null;
		}
		if (this.imageCallback != null) {
			this.imageCallback = null;
		}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        showPlaceholder();
        
        setupLoaders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, picture stays null.
        if (getArguments() != null) {
            this.picture = (Post) getArguments().getSerializable("PICTURE_MODEL");
            this.album = (AlbumInfo) getArguments().getSerializable("ALBUM_INFO");
            this.offline = getArguments().getBoolean("IS_OFFLINE", false);
        } else {
        	this.picture = null;
        	this.album = null;
        }
        
        // Falls back to the picture's own album, which needs a non-null picture.
        if (album == null) {
        	album = picture.album;
		}
        
        // The cast fails unless the host is a TouchPagerActivity.
        enlargeLoader = ((TouchPagerActivity) getActivity()).enlargeLoader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.touch_image_frame, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Resources are released before super. The web view is removed from its container before
        // release and set to null, so a second pass skips it.
        releaseResources();
        if (webView != null) {
        	this.container.removeView(webView);
			webView.release();
			webView = null;
		}
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Callbacks are recreated before loadImage because onStop set them to null.
        setupLoaders();
        loadImage();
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
