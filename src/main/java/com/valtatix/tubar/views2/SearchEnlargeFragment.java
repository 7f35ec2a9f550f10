/*
 * Shows one Post enlarged inside SearchEnlargeActivity, in an ImageView or a web view. The Post
 * arrives as a serialized argument and is read in onCreate. onCreateView binds the views.
 * onActivityCreated then wires the touch listeners and the cache callbacks and posts a refresh
 * runnable. showPicture and loadThumbnail both choose a URL the same way, GIF or thumbnail, and
 * ask the activity's pictureCache to fill photoView. showWebPage renders a local file centred in
 * the web view at an initial scale. releaseResources needs the host activity still attached; it
 * cancels cache work and unregisters the post's animator, and onDestroyView calls it before
 * releasing the web view.
 */
package com.valtatix.tubar.views2;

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
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache.ImageDisplayCallback;
import com.valtatix.tubar.manager.cache.LoadStateListener;
import com.valtatix.tubar.manager.cache.PathCallback;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

public class SearchEnlargeFragment extends BaseFragment {

    /**
     * Posts the delayed refresh runnable from onActivityCreated.
     */
    Handler handler = new Handler();
    /**
     * Read from the arguments in onCreate, and may be null there; releaseResources sets it to
     * null.
     */
    Post post;
    /**
     * Created in initListeners and handed to displayWithCallback by loadThumbnail, so
     * loadThumbnail relies on initListeners having run first.
     */
    private LoadStateListener loadCallback;
    private PathCallback pathCallback;
    private ImageDisplayCallback displayCallback;
    ImageView photoView;
    TextView progressText;
    TubaWebView webView;
    GestureDetector gestureDetector;
    boolean loading = false;
    private TextView descView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initListeners uses photoView and webView, which bindViews set during onCreateView, so
        // this must follow view creation.
        initListeners();
        // The runnable is queued on this thread's looper and runs roughly 10 ms later, after this
        // callback has returned.
        handler.postDelayed(new SearchEnlargeFragmentRefreshRunnable(this), 10);
    }

    private void bindViews(View v) {
        photoView = (ImageView) v.findViewById(R.id.enlarge_image);
        progressText = (TextView) v.findViewById(R.id.screen_title);
        webView =(TubaWebView) v.findViewById(R.id.enlarge_gif_web);
        descView = (TextView) v.findViewById(R.id.picture_desc);
        // Scales 336 by the screen's ratio to a 480-wide screen, using float division before
        // truncating; a 720-wide screen gives 720/480 × 336 = 504.
        int webHeight= (int) ((float)AppConfig.screenWidth/480* 336);
        setTopMargin(progressText,webHeight);
    }

    private void setTopMargin(View view,int topMargin){
        // The cast requires the view's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams mParams=(RelativeLayout.LayoutParams) view.getLayoutParams();
        mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mParams.setMargins(0, topMargin, 0, 0);
        view.setLayoutParams(mParams);
    }

    /**
     * The Post is stored under "PICTURE_MODEL", the same key onCreate reads, so it must be
     * Serializable.
     */
    public static SearchEnlargeFragment newInstance(Post am) {
        SearchEnlargeFragment newnews = new SearchEnlargeFragment();
        Bundle bar = new Bundle();
        bar.putSerializable("PICTURE_MODEL", am);
        newnews.setArguments(bar);
        return newnews;
    }

    void showWebPage(TubaWebView view, String path) {
        // Returns early when detached, since the screen-size lookup below needs the activity.
        if (getActivity() == null) {
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no bitmap.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int width2 = DeviceHelper.getScreenSize(getActivity())[0] - 30;
        // Gives the percentage that fits the image to the screen width minus 30 px; a 720-px
        // screen gives 690, and a 345-px image then scales 690/345 × 100 = 200.
        int scale = (int) (((float) width2 / width) * 100);
        view.setInitialScale(scale);
        // Strips the external storage directory and its trailing slash, so the path must lie under
        // it; "<storage>/cache/x.gif" becomes "cache/x.gif".
        path = path.substring(Environment.getExternalStorageDirectory().getPath().length() + 1);
        String image = new StringBuilder().append("<html><center><img src=\"").append(path).append("\"></center></html>")
                .toString();
        view.loadDataWithBaseURL("file:///sdcard/", image, "text/html", "UTF-8", "");
    }

    private void initListeners() {
        photoView.setClickable(true);
        photoView.setLongClickable(true);
        gestureDetector = new GestureDetector(getActivity(), new SearchEnlargeFragmentGestureListener(this));
        photoView.setOnTouchListener(new SearchEnlargeFragmentTouchListener(this));
        webView.setOnTouchListener(new SearchEnlargeFragmentSecondTouchListener(this));
        // Registers this post with the host activity; releaseResources removes it again with
        // removeAnimator.
        if (getActivity() != null) {
            ((SearchEnlargeActivity) getActivity()).addAnimator(post, new SearchEnlargeFragmentPlayerCallback(this));
        }
        loadCallback = new SearchEnlargeFragmentLoadCallback(this);
        pathCallback = new SearchEnlargeFragmentPathCallback(this);
        displayCallback = new SearchEnlargeFragmentBitmapCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container adds the returned view itself.
        View v = inflater.inflate(R.layout.enlarge_fragment, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Runs before the web view is released, while getActivity still returns the host that
        // releaseResources casts.
        releaseResources();
        if (webView != null) {
            webView.release();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, post stays null; showPicture and loadThumbnail read its fields, so
        // they rely on newInstance having supplied it.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.post = (Post) getArguments().getSerializable("PICTURE_MODEL");
        } else {
            this.post = null;
        }
    }

    final void showPicture() {
        // pictureCache lives on SearchEnlargeActivity, so nothing is shown under any other host.
        if (getActivity() != null && SearchEnlargeActivity.class.isInstance(getActivity())) {

            // An empty caption hides the description; a caption sets the text and leaves the
            // visibility as it is.
            if (TextUtils.isEmpty(post.caption)){
                descView.setVisibility(View.GONE);
            }else{
                descView.setText(post.caption);
            }

            // Width and height are equal here, so the view becomes a screenWidth × screenWidth
            // square.
            resizeImage(photoView, AppConfig.screenWidth, AppConfig.screenWidth);
            String primaryUrl = post.createdAt;
            String thumbUrl = post.thumbnail;
            // An empty createdAt counts as non-GIF. "a.jpg" becomes the thumbnail unless the
            // setting equals modeOne, while "a.GIF" is always kept.
            if (TextUtils.isEmpty(primaryUrl) || !(primaryUrl.endsWith(".gif") || primaryUrl.endsWith(".GIF"))) {
                if (AppManager.getSettingsStore(getActivity().getApplicationContext())
                        .getModeOne() != SettingsStore.modeOne) {
                    // non-GIF pictures fall back to the thumbnail unless modeOne is set
                    primaryUrl = thumbUrl;
                }
            }
            // Nothing is requested when the chosen URL is empty, for example when both fields are
            // empty.
            if (!TextUtils.isEmpty(primaryUrl)) {
                ((SearchEnlargeActivity) getActivity()).pictureCache
                        .displayImage(primaryUrl, photoView, 501,
                                SearchEnlargeActivity.sharedBitmap,
                                new SearchEnlargeFragmentVisibilityCallback(this), new SearchEnlargeFragmentImageCallback(this));
            }

        }
    }

    public void resizeImage(ImageView view, int width, int height) {
        // Multiplies before dividing in integer math, so width 600 and height 400 on a 720 screen
        // give 720 × 400 / 600 = 480.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenWidth *

                height / width);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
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

    /**
     * Uses the same URL choice as showPicture, but loads through displayWithCallback so the three
     * stored callbacks get load, path and bitmap events.
     */
    final void loadThumbnail() {
        String primaryUrl = post.createdAt;
        String thumbUrl = post.thumbnail;
        if (TextUtils.isEmpty(primaryUrl) || !(primaryUrl.endsWith(".gif") || primaryUrl.endsWith(".GIF"))) {
            if (AppManager.getSettingsStore(getActivity().getApplicationContext())
                    .getModeOne() != SettingsStore.modeOne) {
                // non-GIF pictures fall back to the thumbnail unless modeOne is set
                primaryUrl = thumbUrl;
            }
        }
        if (!TextUtils.isEmpty(primaryUrl) && photoView != null && getActivity() != null) {
            ((SearchEnlargeActivity) getActivity()).pictureCache.displayWithCallback(primaryUrl, photoView,
                    500, loadCallback, pathCallback, displayCallback);
        }
    }

    /**
     * Requires an attached SearchEnlargeActivity host, because of the cast.
     */
    final void closeActivity() {
        ((SearchEnlargeActivity) getActivity()).finishWithResult();
    }

    /**
     * Pending cache work for photoView is cancelled before the view is recycled. Nulling post
     * makes a second call skip removeAnimator. This needs an attached SearchEnlargeActivity.
     */
    public void releaseResources() {
        if (photoView != null) {
            ((SearchEnlargeActivity) getActivity()).pictureCache.cancelForView(photoView);
            DeviceHelper.recycleView(photoView);
        }
        if (post != null) {
            ((SearchEnlargeActivity) getActivity()).removeAnimator(post);
            post = null;
        }
        // Each of these fields ends up null whether or not it was set.
        if (pathCallback != null) {
            pathCallback = null;
        }
        if (loadCallback != null) {
            loadCallback = null;
        }
        if (displayCallback != null) {
            displayCallback = null;
        }
    }
}
