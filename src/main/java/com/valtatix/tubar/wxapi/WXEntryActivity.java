/*
 * Shows the local favorite images in a grid and, when one is tapped, sends it through WXSdkHelper
 * as an image message with a small PNG thumbnail, then closes. onCreate builds the image cache and
 * views. Each onResume restarts the local scan, and its listener fills favoriteList and the
 * adapter that reads it. onReq and onResp both hand the current intent back to WXSdkHelper with
 * this activity as handler.
 */
package com.valtatix.tubar.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.comment.FavoriteInfo;
import com.valtatix.tubar.sdk.wechat.WXSdkHelper;
import com.valtatix.tubar.util.DeviceHelper;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.d;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.g;

import java.io.File;
import java.util.ArrayList;

public class WXEntryActivity extends BaseActivity implements g {
    Context context;
    GridView gvImageList;
    /**
     * Key under which initActivity registers the thumbnail size and FavoriteAdapter requests
     * images, so both use the same value.
     */
    int flag = 201;
    PictureLoader2 imageCache;
    LayoutInflater inflater;
    private Button btnBack;
    FavoriteAdapter favoriteAdapter;
    ArrayList favoriteList;
    public static final String TAG = "WXEntryActivity";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2130903067);
        // An intent carrying the transaction extra only calls finish(), and the initialisation
        // below still runs; a missing extras bundle throws inside the try and is ignored.
        try {
            if (getIntent() != null
                    && getIntent().getExtras().containsKey(
                    "_wxapi_baseresp_transaction")) {
                finish();
            }
        } catch (Exception e) {

        }

        initActivity();
        initComponent();
        initListener();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    public void onReq(com.tencent.mm.sdk.openapi.a baseReq) {
        WXSdkHelper.getInstance(getApplicationContext()).handleIntent(
                getIntent(), this);
    }

    public void onResp(b baseResp) {
        WXSdkHelper.getInstance(getApplicationContext()).handleIntent(
                getIntent(), this);
    }

    protected void onResume() {
        super.onResume();
        if (imageCache != null) imageCache.setActive(TAG, true);
        // Rescans on every resume, so the grid shows the files present each time the activity
        // comes back; the listener swaps the list on the UI thread.
        AppManager.getRequestManager(getApplicationContext()).scanLocalFilesAsync(new LocalFavoriteListener(this));
    }

    protected void onStop() {
        if (imageCache != null)
            imageCache.setActive(TAG, false);
        // The grid's views are recycled only once an adapter has been set, that is after at least
        // one scan has finished.
        if (favoriteAdapter != null)
            DeviceHelper.recycleGridView(gvImageList);
        super.onStop();
    }

    private void initActivity() {
        context = this;
        inflater = LayoutInflater.from(context);
        final TuBarApp app = (TuBarApp) getApplication();
        imageCache = PictureLoader2.create(getApplicationContext(), TAG, app.getScreenSize());
        ImageConfig config = new ImageConfig();
        int[] screenSize = DeviceHelper.getScreenSize(getApplicationContext());
        // Index 0 of the screen size feeds height and index 1 feeds width; for [720, 1280] this
        // gives height 720 * 7 / 15 = 336 and width 1280 / 3 = 426.
        config.height = screenSize[0] * 7 / 15;
        config.width = screenSize[1] / 3;
        imageCache.setSizeConfig(flag, config);
    }

    private void initComponent() {
        gvImageList = (GridView) findViewById(R.id.gvImageList);
        btnBack = (Button) findViewById(R.id.btnBack);
    }

    private void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        gvImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                FavoriteInfo info = (FavoriteInfo) favoriteList.get(position);
                getMsg(info);
            }
        });
    }

    /**
     * Reads bounds first without allocating pixels, then decodes with the sample size from
     * calculateOriginal. An existing file whose bounds can't be read is deleted and null returned.
     * Synchronized on the activity, so two decodes never overlap.
     */
    private synchronized Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);
        if (op.outWidth < 1 || op.outHeight < 1) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
                return null;
            }
        }
        op.inSampleSize = calculateOriginal(op, width, height);
        op.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, op);
    }

    /**
     * Starts from the shorter side's rounded ratio to the request, then raises the factor until
     * the decoded area is at most three times the requested area. For 400x100 against 50x50,
     * round(100 / 50) = 2 gives 10000 pixels, over the 7500 cap, so it rises to 3, about 4444
     * pixels. Images no larger than the request on either side keep 1.
     */
    private int calculateOriginal(BitmapFactory.Options options,
                                  int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 3;
            // keep sampling down until the decoded pixels fit within three times the requested area
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    final void getMsg(FavoriteInfo info) {
        // The 50x50 target keeps the thumbnail small, while the full image travels by path in the
        // image object rather than as bytes.
        Bitmap bitmap = decodeBitmap(info.path, 50, 50);
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = info.path;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = DeviceHelper.compressToPng(bitmap, true);
        e req = new e();
        // The request takes its transaction from getTransaction, which reads the launching
        // intent's extras, and the activity finishes right after sending.
        req.c_3 = getTransaction();
        req.d = msg;
        WXSdkHelper.getInstance(getApplicationContext()).sendReq(req);
        finish();
    }

    private String getTransaction() {
        final d req = new d(getIntent().getExtras());
        return req.a;
    }
}
