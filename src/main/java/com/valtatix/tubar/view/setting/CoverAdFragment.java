/*
 * Shows a full-screen launch ad (a GIF or a still image) read from a file in external storage,
 * then moves on to the main screen or the login screen. The ad comes in through fragment arguments
 * in newInstance, is read back in onCreate, and showAd runs once the host activity is created.
 * When to leave depends on the ad's type and duration field, and openNextScreen finishes the host
 * activity.
 */
package com.valtatix.tubar.view.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.gif.GifView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.CacheNames;
import com.valtatix.tubar.model.CoverAd;
import com.valtatix.tubar.view.account.LoginActivity;
import com.valtatix.tubar.view.main.MainActivity;

import java.io.File;

/**
 * 闪屏广告Fragment
 */
public class CoverAdFragment extends Fragment {

    private ImageView adImageView;
    private GifView gifView;
    private CoverAd coverAd;
    private Handler handler;

    /**
     * Callers must create the fragment through this method, since onCreate reads the ad from these
     * arguments and would fail without them.
     */
    public static CoverAdFragment newInstance(CoverAd coverAd) {
        CoverAdFragment fragment = new CoverAdFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("key_intent_cover_ad", coverAd);
        fragment.setArguments(arguments);

        return fragment;
    }

    private void initData() {
    }

    private void bindViews(View view) {
        adImageView = (ImageView) view.findViewById(R.id.ad_image);
        gifView = (GifView) view.findViewById(R.id.gif_view);
    }

    /**
     * 展示广告
     */
    private void showAd() {
        // The file name comes from CacheNames.getFileName applied to the ad URL, so the image must
        // already be stored there under that name.
        String infoDir = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append("/").append("/TubarPicture/ADS/").toString();
        File pictureFile = new File(infoDir, CacheNames.getFileName(coverAd.url));

        // Requires a non-null type; only the exact string gif takes the animated path.
        if (coverAd.type.equals("gif")) {
            // 显示gif图
            gifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gifView.setGifPath(pictureFile.getAbsolutePath());
            gifView.play();
            gifView.setBackgroundColor(Color.BLACK);
            // A duration of -1 hands the timing to the GIF's play listener; any other value is
            // used as a delay in milliseconds.
            if (coverAd.duration == -1) {
                gifView.setPlayListener(new CoverAdSkipListener(this), 1);
            } else {
                handler.postDelayed(new CoverAdDelayRunnable(this), coverAd.duration);
            }
        } else {
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // which leaves the image view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
            adImageView.setImageBitmap(bitmap);
            // Example: a duration of -1 waits 5000 ms, and a duration of 3000 waits 3000 ms.
            handler.postDelayed(new CoverAdTimerRunnable(this), coverAd.duration == -1 ? 5000 : coverAd.duration);
        }
    }

    /**
     * Finishing the host activity afterwards means back cannot return to the ad screen.
     */
    final void openNextScreen() {
        if (AppManager.getAccountManager(getActivity().getApplicationContext()).isLoggedIn()) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        } else {
            LoginActivity.start(getActivity());
        }
        getActivity().finish();
    }

    /**
     * Stops playback only for GIF ads, then drops the reference in every case so later calls find
     * no view.
     */
    final void releaseGif() {
        if (gifView != null && coverAd.type.equals("gif")) {
            gifView.stop();
        }
        gifView = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showAd();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is built here, before onActivityCreated, because showAd posts delayed tasks
        // on it.
        coverAd = (CoverAd) getArguments().getSerializable("key_intent_cover_ad");
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_cover_ad_fragment, container, false);

        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseGif();
    }
}
