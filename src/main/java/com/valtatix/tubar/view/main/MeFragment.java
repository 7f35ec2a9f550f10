/*
 * Shows the current user's profile header, counters, cache size and an optional ad, and routes
 * taps on each section to its own listener. onCreateView binds views, onActivityCreated builds the
 * helpers (handler, account and settings managers, image loader, dialogs) and click listeners, and
 * onResume reloads. The reload draws the cached user at once, then asks the account manager for
 * fresh data through UserInfoCallback. A login-change callback is registered once per fragment
 * instance. userInfo holds the currently shown user, and a null value means the logged-out view.
 */
package com.valtatix.tubar.view.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.manager.data.AccountManager;
import com.valtatix.tubar.manager.data.SettingsManager;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.view.dialog.LoadingDialog;
import com.valtatix.tubar.view.dialog.ShareDialog;

/**
 * 我的Fragment
 */
public class MeFragment extends Fragment {

    private RelativeLayout headerLayout;
    private ImageView coverView;
    private ImageView avatarView;
    private TextView nameView;
    TextView loginHintView;
    private LinearLayout favoritesLayout;
    private TextView followingView;
    private LinearLayout followingLayout;
    private TextView fansView;
    private LinearLayout fansLayout;
    private TextView likesView;
    private LinearLayout likesLayout;
    private LinearLayout settingsLayout;
    TextView cacheSizeView;
    private TextView feedbackView;
    private TextView loginView;
    private LinearLayout adContainer;
    private AdView adView;
    private ImageLoader2 imageLoader;
    /**
     * Both are fetched from the application context in initDependencies, so they are null until
     * onActivityCreated has run.
     */
    AccountManager userRepository;
    SettingsManager settingsManager;
    // 当前展示的用户信息
    UserInfo userInfo;
    /**
     * Created in initDependencies on the thread that runs it.
     */
    Handler handler;
    ShareDialog shareDialog;
    LoadingDialog progressDialog;
	/**
	 * Whole mebibytes of the app cache, recomputed on each reload.
	 */
	private long cacheMegabytes = 0;
    /**
     * Guards reload so the login-change callback is added only on the first resume of this
     * fragment instance, not on every one.
     */
    private boolean loginCallbackAdded = false;


    /**
     * Must run before reload, since reload uses userRepository and imageLoader built here.
     */
    private void initDependencies() {
        handler = new Handler();
        userRepository = AppManager.getAccountManager(getActivity().getApplicationContext());
        settingsManager = AppManager.getSettingsManager(getActivity().getApplicationContext());

        // imageloader配置
        int gridItemWidth = DisplayUtils.getScreenSize(getActivity())[0] / 3;
        // Each grid item is a third of the screen width; on a 1080 px wide screen that gives a 360
        // by 360 cropped size.
        imageLoader = ImageLoader2.getInstance(getActivity().getApplicationContext(), "MeFragment",((TuBarApp) getActivity().getApplication()).getImageCache());
        ImageSize config = new ImageSize();
        config.width = gridItemWidth;
        config.height = gridItemWidth;
        config.crop = true; // 是否裁剪
        // Registers that size under key 803; refreshUserInfo loads the avatar with the same key,
        // so both values must stay equal.
        imageLoader.addImageSize(803, config);

        shareDialog = new ShareDialog(getActivity(), new ShareCallback(this));
        progressDialog = new LoadingDialog(getActivity(), 2131361821);
    }


    /**
     * Runs from onCreateView, before initDependencies, so every view field is set before any
     * listener or reload touches it.
     */
    private void bindViews(View view) {
        headerLayout = (RelativeLayout) view.findViewById(R.id.me_header_layout_id);
        avatarView = (ImageView) view.findViewById(R.id.head_avatar_id);
        coverView = (ImageView) view.findViewById(R.id.cover_id);
        nameView = (TextView) view.findViewById(R.id.nickname);
        loginHintView = (TextView) view.findViewById(R.id.login_hint);

        favoritesLayout = (LinearLayout) view.findViewById(R.id.favorites_layout);
        followingView = (TextView) view.findViewById(R.id.following);
        followingLayout = (LinearLayout) view.findViewById(R.id.followers_layout);
        fansView = (TextView) view.findViewById(R.id.fans);
        fansLayout = (LinearLayout) view.findViewById(R.id.comments_layout);
        likesView = (TextView) view.findViewById(R.id.likes);
        likesLayout = (LinearLayout) view.findViewById(R.id.likes_layout);

        settingsLayout = (LinearLayout) view.findViewById(R.id.settings_layout);
        cacheSizeView = (TextView) view.findViewById(R.id.cache_text_id);
        feedbackView = (TextView) view.findViewById(R.id.feedback);
        loginView = (TextView) view.findViewById(R.id.edit_profile_button);

        adContainer = (LinearLayout) view.findViewById(R.id.ad_layout_id);

        // 设置照片宽高
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // Example: 1080 px wide gives 1080 * 0.5625 = 607.5, cast down to 607 px tall.
        layoutParams.height = (int) (screenWidth * 0.5625f);// 16:9
        headerLayout.setLayoutParams(layoutParams);
    }

    /**
     * Called by reload and, going by its visibility, by callbacks in this package once fresh data
     * arrives. Images are requested only when their URL is non-empty, so a missing URL leaves the
     * previous image in place.
     */
    final void refreshUserInfo() {
        if (userInfo != null) {
            // 显示用户昵称
            nameView.setText(userInfo.nickname);
            // 显示关注人数
            followingView.setText(String.valueOf(userInfo.followingCount));
            // 显示粉丝人数
            fansView.setText(String.valueOf(userInfo.fansCount));
            // 显示被赞总数
            likesView.setText(String.valueOf(userInfo.likesCount));

            if (!TextUtils.isEmpty(userInfo.coverUrl)) {
                // The cover is loaded at a fixed 480 by 270 size, which is 16:9 like the header.
                imageLoader.loadImage(userInfo.coverUrl, coverView, 480, 270, null,
                        new ImageLoadCallback(this));
            }

            if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
                imageLoader.loadImageBySize(userInfo.avatarUrl, avatarView, 803, null, new ImageLoadCallback(this));
            }
        } else {
            // Logged-out state: the name slot becomes a Weibo login prompt, the hint is cleared
            // and all three counters read 0.
            nameView.setText("微博账号登录");
            loginHintView.setText("");

            followingView.setText("0");
            fansView.setText("0");
            likesView.setText("0");
        }
    }

    /**
     * Draws the locally stored user first so the screen fills at once, then requests a server
     * refresh only when someone is logged in.
     */
    private void reload() {
        userInfo = userRepository.getCurrentUser();

        refreshUserInfo();

        if (userInfo != null) {
            userRepository.requestUserInfo(userInfo.uid, new UserInfoCallback(this));
        }

        // Shifting right by 20 divides by 1,048,576 and drops the fraction: 5,242,880 bytes shows
        // 缓存5M, and 1,572,864 bytes shows 缓存1M.
        cacheMegabytes = TuBarApp.cacheSize >> 20;
        cacheSizeView.setText("缓存" + cacheMegabytes + "M");

        // A new ad view is built on every reload unless the settings mark the app ad-free.
        if (!AppManager.getSettingsManager(getActivity().getApplicationContext()).isAdFree()) {
            adView = new AdView(getActivity(), com.google.ads.g.b, "YOUR_ADMOB_PUBLISHER_ID");
            // Clearing the container first keeps repeated resumes from stacking several ad views.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adView.a(new com.google.ads.d());
        }

        if (!loginCallbackAdded) {
            AppManager.getAccountManager(getActivity().getApplicationContext()).addLoginCallback(new LoginChangeCallback(this));
            loginCallbackAdded = true;
        }
    }

    private void bindClicks() {
        loginView.setOnClickListener(new LoginClickListener(this));
        headerLayout.setOnClickListener(new HeaderClickListener(this));
        favoritesLayout.setOnClickListener(new FavoritesClickListener(this));
        followingLayout.setOnClickListener(new FollowingClickListener(this));
        fansLayout.setOnClickListener(new FansClickListener(this));
        cacheSizeView.setOnClickListener(new CacheClickListener(this));
        likesLayout.setOnClickListener(new LikesClickListener(this));
        settingsLayout.setOnClickListener(new SettingsClickListener(this));
        feedbackView.setOnClickListener(new FeedbackClickListener(this));
    }

    /**
     * Returns early when the fragment is detached, so no helpers or listeners are set up in that
     * case.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        initDependencies();
        bindClicks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_me_fragment, container, false);
        bindViews(view);
        return view;
    }

    /**
     * adView is only non-null when a reload created one, so ad-free users skip this call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adView != null) {
            adView.a();
        }
    }

    /**
     * Reloads on every resume, so the profile, counters and cache size refresh when the user comes
     * back to this tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        reload();
    }
}
