/*
 * Screen for publishing one picture, either a local file or a remote picture, to an album with a
 * description and per-platform share toggles. onCreate must run initManagers first so that
 * imageLoader and its size slots exist before findViews and initData; initData then reads the
 * picture from the launch Intent, and loadPicture picks a local or remote load path. The share
 * icons reflect account binding and the saved share setting, and any unbound platform has its
 * setting switched off. uploadPictures turns the picture into an UploadRequest and hands it to the
 * shared PictureUploader with a result listener tied to this activity.
 */
package com.valtatix.tubar.view.account;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.TubaWebView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.core.AccountManager;
import com.valtatix.tubar.manager.core.AccountManager2;
import com.valtatix.tubar.manager.core.PictureUploader;
import com.valtatix.tubar.manager.core.SettingsManager;
import com.valtatix.tubar.manager.core.ShareSdkHelper;
import com.valtatix.tubar.manager.cache.CacheListener;
import com.valtatix.tubar.manager.cache.ErrorListener;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.manager.cache.LoadListener;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.model.SharePlatform;
import com.valtatix.tubar.model.UploadRequest;
import com.valtatix.tubar.model.upload.ImageItem;
import com.valtatix.tubar.model.upload.PictureItem;
import com.valtatix.tubar.model.upload.RemotePictureItem;
import com.valtatix.tubar.view.dialog.ConfirmDialog;
import com.valtatix.tubar.view.dialog.LoadingDialog;
import com.valtatix.tubar.view.browse.PictureAdapter2;

import java.util.ArrayList;

/**
 * Fields left package-private or public are visible to the listener classes in this package, each
 * of which is constructed with this activity.
 */
public class UploadActivity extends BaseActivity {
    private ImageView backButton, sinaIcon, qqWeiboIcon, qzoneIcon,
            wxIcon, wxMomentsIcon;
    ImageView thumbView, statusIcon;

    private LinearLayout sendButton;
    private TextView titleView;
    TextView submitView, countView, tipView;
    private RelativeLayout previewContainer;

    ConfirmDialog confirmDialog;
    TubaWebView webView;
    /**
     * Raw list created empty in initData; the same instance is given to pictureAdapter and passed
     * to uploadPictures by callers.
     */
    ArrayList pictureList;
    public PictureItem pictureItem;
    LoadingDialog loadingDialog;
    /**
     * initData sets this to null, and uploadPictures sends nothing while it stays null.
     */
    AlbumInfo uploadTarget;
    private AccountManager2 accountManager;
    AccountManager userSession;
    private SettingsManager shareSettings;
    ListView picListView;
    private int retryCount = 0;
    PictureAdapter2 pictureAdapter;
    EditText contentEdit;
    public ImageCache imageLoader;
    public Bitmap placeholderBitmap;
    /**
     * Set false in onCreate, onStart and onResume and true in onStop, so it is true only between
     * onStop and the next onStart.
     */
    private boolean stopped = false;
    private boolean initialized = false;

    /**
     * Created during construction, so it is bound to the main thread's looper, which is where the
     * activity is built.
     */
    Handler handler = new Handler();

    private ErrorListener errorListener;
    private LoadListener loadListener;
    private CacheListener completeListener;


    private void initListeners() {
    }

    /**
     * The PictureItem travels as a Serializable extra, and initData reads it back under this same
     * key, so the two key strings must match.
     */
    public static void start(Context context, PictureItem pictureItem) {
        Intent intent = new Intent(context, UploadActivity.class);
        intent.putExtra("UPLOAD_PIC_LIST_KEY", pictureItem);
        context.startActivity(intent);
    }

    private void loadPreview(TubaWebView webView, String path) {
        float density = getResources().getDisplayMetrics().density;
        // Subtracts 18dp of vertical and 24dp of horizontal padding, converted to pixels. At
        // density 2, a 600px-high container leaves 564px.
        int containerHeight = previewContainer.getHeight() - (int) (18 * density);
        int containerWidth = previewContainer.getWidth() - (int) (24 * density);
        String imageUri = path.substring(Environment.getExternalStorageDirectory().getPath().length() + 1);


        // htmlEncode escapes the relative path before it is placed inside the src attribute.
        webView.loadDataWithBaseURL("file:///sdcard/", "<html><center><img src=\"" + TextUtils.htmlEncode(imageUri) + "\"></center></html>",
                "text/html", "UTF-8", "");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;

        // Scales are percentages for setInitialScale. A 540px container with a 1080px-wide image
        // gives 50, and the smaller of the two percentages is kept so both dimensions fit.
        int wScale = (int) (((float) (containerWidth * 100)) / width);
        int hScale = (int) (((float) (containerHeight * 100)) / height);
        int scale = wScale < hScale ? wScale : hScale;

        webView.setInitialScale(scale);
    }

    /**
     * The list is hidden and the progress icon shown first, even when nothing is sent. An upload
     * starts only when both pictureItem and uploadTarget are non-null.
     */
    private void uploadPictures(PictureItem pictureItem, final ArrayList pictures) {
        picListView.setVisibility(View.GONE);
        statusIcon.setImageResource(R.drawable.blue_progress);

        if (pictureItem != null && uploadTarget != null) {

            // A local item carries a file path, so the request gets imagePath and the picture
            // model argument is null.
            if (pictureItem instanceof ImageItem) {
                ImageItem item = (ImageItem) pictureItem;
                UploadRequest uploadRequest = new UploadRequest();
                uploadRequest.sourcePath = item.sourcePath;
                uploadRequest.extras = item.extras;
                uploadRequest.content = item.content;
                uploadRequest.imagePath = item.imageSource;

                PictureUploader.getInstance(getApplicationContext()).upload(uploadRequest, uploadTarget, null, pictures, new UploadResultListener(this));
            } else if (pictureItem instanceof RemotePictureItem) {
                RemotePictureItem item = (RemotePictureItem) pictureItem;
                UploadRequest uploadRequest = new UploadRequest();

                PictureModel pictureModel = item.picture;
                uploadRequest.sourceUrl = item.picture.url;
                uploadRequest.content = item.content;
                // An imageSource starting with http, which also matches https, goes in as a URL;
                // anything else is treated as a local path.
                if (item.imageSource.startsWith("http")) {
                    uploadRequest.imageUrl = item.imageSource;

                } else {
                    uploadRequest.imagePath = item.imageSource;
                }
                uploadRequest.extras = item.extras;
                // Unlike the local branch, this passes the item's PictureModel as the third
                // argument.
                PictureUploader.getInstance(getApplicationContext()).upload(uploadRequest, uploadTarget, pictureModel, pictures, new UploadResultListener(this));


            }


        }
    }

    /**
     * Each click target gets its own listener class built with this activity. The watcher on
     * contentEdit is called on every edit of the description.
     */
    private void bindListeners() {
        sendButton.setOnClickListener(new UploadSendClickListener(this));

        backButton.setOnClickListener(new UploadBackClickListener(this));

        titleView.setOnClickListener(new UploadTitleClickListener(this));

        sinaIcon.setOnClickListener(new UploadSinaClickListener(this));

        qzoneIcon.setOnClickListener(new UploadQzoneClickListener(this));

        qqWeiboIcon.setOnClickListener(new UploadQqWeiboClickListener(this));

        wxIcon.setOnClickListener(new UploadWxSessionClickListener(this));

        wxMomentsIcon.setOnClickListener(new UploadWxMomentsClickListener(this));
        contentEdit.addTextChangedListener(new UploadTextWatcher(this));
    }

    /**
     * An icon shows its selected drawable only when its platform is bound and its share setting is
     * on. An unbound platform has its setting forced off, so binding it later starts it
     * unselected. The last two icons check the same platform binding, so that one binding governs
     * two settings.
     */
    final void updateShareIcons() {
        if (AppManager.getAccountManager(getApplicationContext()).isBound(SharePlatform.SINA_WEIBO)) {
            if (AppManager.getSettingsManager(getApplicationContext()).isSinaShareEnabled()) {
                sinaIcon.setImageResource(R.drawable.sina_icon);
            } else {
                sinaIcon.setImageResource(R.drawable.sina_icon_1);
            }
        } else {
            AppManager.getSettingsManager(getApplicationContext()).setSinaShareEnabled(false);
            sinaIcon.setImageResource(R.drawable.sina_icon_1);
        }

        if (AppManager.getAccountManager(getApplicationContext()).isBound(SharePlatform.QQ_SHUOSHUO)) {
            if (AppManager.getSettingsManager(getApplicationContext()).isQzoneShareEnabled()) {
                qzoneIcon.setImageResource(R.drawable.qzone_icon);
            } else {
                qzoneIcon.setImageResource(R.drawable.qzone_icon_1);
            }
        } else {
            AppManager.getSettingsManager(getApplicationContext()).setQzoneShareEnabled(false);
            qzoneIcon.setImageResource(R.drawable.qzone_icon_1);
        }

        if (AppManager.getAccountManager(getApplicationContext()).isBound(SharePlatform.QQ_WEIBO)) {
            if (AppManager.getSettingsManager(getApplicationContext()).isQqWeiboShareEnabled()) {
                qqWeiboIcon.setImageResource(R.drawable.qqweibo_icon);
            } else {
                qqWeiboIcon.setImageResource(R.drawable.qqweibo_icon_1);
            }
        } else {
            AppManager.getSettingsManager(getApplicationContext()).setQqWeiboShareEnabled(false);
            qqWeiboIcon.setImageResource(R.drawable.qqweibo_icon_1);
        }

        if (AppManager.getAccountManager(getApplicationContext()).isBound(SharePlatform.WX)) {
            if (AppManager.getSettingsManager(getApplicationContext()).isWxSessionShareEnabled()) {
                wxIcon.setImageResource(R.drawable.wx_session_selected);
            } else {
                wxIcon.setImageResource(R.drawable.wx_session);
            }
        } else {
            AppManager.getSettingsManager(getApplicationContext()).setWxSessionShareEnabled(false);
            wxIcon.setImageResource(R.drawable.wx_session);
        }

        if (AppManager.getAccountManager(getApplicationContext()).isBound(SharePlatform.WX)) {
            if (AppManager.getSettingsManager(getApplicationContext()).isWxMomentsShareEnabled()) {
                wxMomentsIcon.setImageResource(R.drawable.wx_momoent_selected);
            } else {
                wxMomentsIcon.setImageResource(R.drawable.wx_momoent);
            }
        } else {
            AppManager.getSettingsManager(getApplicationContext()).setWxMomentsShareEnabled(false);
            wxMomentsIcon.setImageResource(R.drawable.wx_momoent);
        }
    }

    /**
     * Must run after findViews, because it sets the adapter on picListView, and after
     * initManagers, because loadPicture uses imageLoader. If the Intent lacks the extra,
     * pictureItem stays null and loadPicture loads nothing.
     */
    private void initData() {
        pictureList = new ArrayList();
        uploadTarget = null;

        Intent intent = getIntent();
        if (intent != null) {
            pictureItem = (PictureItem) intent.getSerializableExtra("UPLOAD_PIC_LIST_KEY");
        }

        pictureAdapter = new PictureAdapter2(this, pictureList, new UploadPictureListListener(this));
        picListView.setAdapter(pictureAdapter);

        // These three are used only by the remote branch of loadPicture, so they must be assigned
        // before the call below.
        loadListener = new UploadImageLoadListener(this);
        errorListener = new UploadImageErrorListener(this);
        completeListener = new UploadImageCompleteListener(this);
        loadPicture();
    }

    /**
     * Besides looking up views, this builds both dialogs, and confirmDialog is given its listener
     * right after it is created.
     */
    private void findViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        countView = (TextView) findViewById(R.id.tv_text_count);
        contentEdit = (EditText) findViewById(R.id.et_description);
        sinaIcon = (ImageView) findViewById(R.id.iv_sina_icon);
        qqWeiboIcon = (ImageView) findViewById(R.id.iv_qqweibo_icon);
        qzoneIcon = (ImageView) findViewById(R.id.iv_qzone_icon);
        wxIcon = (ImageView) findViewById(R.id.iv_wx_icon);
        wxMomentsIcon = (ImageView) findViewById(R.id.iv_wx_moments);
        picListView = (ListView) findViewById(R.id.lv_pictures);
        submitView = (TextView) findViewById(R.id.tv_submit);
        statusIcon = (ImageView) findViewById(R.id.iv_progress);
        sendButton = (LinearLayout) findViewById(R.id.ll_send_button);
        thumbView = (ImageView) findViewById(R.id.iv_thumbnail);
        tipView = (TextView) findViewById(R.id.tv_tip);
        webView = (TubaWebView) findViewById(R.id.wv_preview);
        previewContainer = (RelativeLayout) findViewById(R.id.rl_preview);
        loadingDialog = new LoadingDialog(this, R.style.cool_style_dialog);

        confirmDialog = new ConfirmDialog(this, getString(R.string.publication_tip_str_with_nick), getString(R.string.publication_tip_str1), getString(R.string.publication_tip_str2));

        confirmDialog.setListener(new UploadConfirmListener(this));

    }

    private void initManagers() {
        accountManager = AppManager.getAccountManager2(getApplicationContext());
        userSession = AppManager.getAccountManager(getApplicationContext());
        shareSettings = AppManager.getSettingsManager(getApplicationContext());
        // The cache is registered under the key EditPictureActivity, and the same key is switched
        // on and off by setActive in onResume and onDestroy.
        imageLoader = ImageCache.getInstance(getApplicationContext(), "EditPictureActivity", ((TuBarApp) getApplication()).getCacheConfig());

        ImageSize largeSize = new ImageSize();
        int[] screenSize = DisplayUtils.getScreenSize(getApplicationContext());
        largeSize.width = screenSize[0];
        largeSize.height = screenSize[1];

        // The thumbnail size comes from screen width alone. A 1080px-wide screen gives 154 by 216.
        ImageSize thumbSize = new ImageSize();
        thumbSize.width = screenSize[0] / 7;
        thumbSize.height = screenSize[0] / 5;

        // size slot 501 holds thumbnails, 500 the full-screen preview
        imageLoader.setImageSize(501, thumbSize);
        imageLoader.setImageSize(500, largeSize);


        placeholderBitmap = DisplayUtils.decodeResource(getApplicationContext(), R.drawable.background_white);
        // Marks the cache key active; onDestroy turns it off and onResume turns it on again.
        imageLoader.setActive("EditPictureActivity", true);
    }


    /**
     * Both branches load into thumbView with size slot 500, the full-screen slot.
     */
    private void loadPicture() {
        if (pictureItem instanceof ImageItem) {
            // tipView is hidden for local files and shown for remote pictures.
            tipView.setVisibility(View.GONE);
            String filePath = ((ImageItem) pictureItem).sourcePath;
            imageLoader.loadLocalImage(filePath, thumbView, 500, new UploadLocalImageLoadListener(this), new UploadLocalImageErrorListener(this));
        } else if (pictureItem instanceof RemotePictureItem) {
            tipView.setVisibility(View.VISIBLE);
            String url = ((RemotePictureItem) pictureItem).picture.url;
            // An empty URL or a missing thumbView leaves the thumbnail unloaded without any error.
            if (TextUtils.isEmpty(url) || thumbView == null) {
                return;

            }
            imageLoader.loadImage(url, thumbView, 500, loadListener, errorListener, completeListener);
        }
    }


    public void fitImage(ImageView imageView, int imgRealWidth, int imgRealHeight) {
        int startWidth = imageView.getHeight();
        int startHight = imageView.getWidth();

        // Returns without touching the layout when the view has not been measured yet; the next
        // check also keeps a zero image size out of the ratio divisions.
        if (startHight == 0 || startWidth == 0) {
            return;
        }

        if (imgRealWidth == 0 || imgRealHeight == 0) {
            return;
        }

        int targetWidth = 0;
        int targetHight = 0;

        float imgRatio = (float) imgRealWidth / (float) imgRealHeight;
        float imgViewRatio = (float) startWidth / (float) startHight;

        if (imgRatio < imgViewRatio) {
            targetHight = startHight;
            targetWidth = (int) ((float) (targetHight * imgRealHeight) / (float) imgRealWidth);
        } else {
            targetHight = startWidth;
            targetWidth = (int) ((float) (imgRealHeight * targetHight) / (float) imgRealWidth);
        }

        // These params only take effect when the view's parent is a RelativeLayout. They centre
        // the view, and FIT_XY stretches the bitmap to exactly the computed box.
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(targetWidth, targetHight);
        Resources resources = getResources();
        float density = resources.getDisplayMetrics().density;
        lparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(lparams);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload);

        // The keyboard starts hidden, and the window resizes when it opens so the description
        // field can stay in view.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Order matters here: initData ends in loadPicture, which needs imageLoader from
        // initManagers and thumbView from findViews.
        initManagers();
        findViews();
        initData();
        bindListeners();
        initListeners();
        stopped = false;
        updateShareIcons();
    }

    @Override
    protected void onDestroy() {
        DisplayUtils.releaseView(sendButton);
        if (imageLoader != null) {
            imageLoader.setActive("EditPictureActivity", false);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShareSdkHelper.getInstance().pause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        stopped = false;

        if (imageLoader != null) {
            imageLoader.setActive("EditPictureActivity", true);
        }

        // This runs on every resume, including the first one after onCreate, so user info is
        // fetched again each time the screen returns.
        accountManager.refreshUserInfo(userSession.getCurrentUser(), false, new UploadUserInfoListener(this));
    }


    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
