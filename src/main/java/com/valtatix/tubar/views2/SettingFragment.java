/*
 * Builds the settings screen hosted by MainActivity. onCreateView binds the views.
 * onActivityCreated creates the managers, a circle-cropping avatar loader, the dialogs and the
 * download listener, then attaches click listeners and fills the screen through refreshView.
 * refreshView reads the current user, cache size and three stored switches, and onResume runs it
 * again. onResume also shows game completion as a percentage and registers a progress callback.
 */
package com.valtatix.tubar.views2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.CheckableFrameLayout;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.ApkDownloadListener;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views.ConfirmDialog;
import com.valtatix.tubar.views.FileActionDialog;
import com.valtatix.tubar.views.MessageDialog;

public class SettingFragment extends Fragment {

    private ImageView avatarView;
    TextView commentBadge;
    TextView gameBadge;
    AccountManager userManager;
    Handler handler;
    LinearLayout accountLayout;
    private PictureLoader2 avatarLoader;
    private LinearLayout clearCacheLayout;
    TextView cacheSizeView;
    private TextView copyrightView;
    private LinearLayout loginLayout;
    FileActionDialog fileDialog;
    /**
     * Whole megabytes of TuBarApp.cacheSize, recomputed on each refreshView.
     */
    private long cacheMb = 0;
    ConfirmDialog confirmDialog;
    MessageDialog cacheDialog;
    private MessageDialog waitDialog;
    ApkDownloadListener downloadListener;
    private LinearLayout gameListLayout;
    private TextView progressView;
    private LinearLayout helpLayout;
    private TextView howToPlayView;
    private TextView feedbackView;
    private TextView aboutView;
    private LinearLayout modeThreeLayout;
    private TextView modeTwoView;
    private TextView modeOneView;
    private TextView nameView;
    private TextView checkUpdateView;
    private RelativeLayout newsLayout;
    CheckableFrameLayout toggleOneView;
    CheckableFrameLayout toggleTwoView;
    CheckableFrameLayout toggleThreeView;
    SettingsStore settingsStore;
    TextView versionView;
    private TextView shareView;
    private UserProfile userProfile;

    /**
     * Needs initComponents to have set userManager, settingsStore and avatarLoader, so it only
     * runs after onActivityCreated.
     */
    void refreshView() {
        userProfile = userManager.getCurrentUser();
        if (userProfile != null) {
            if (!TextUtils.isEmpty(userProfile.avatarUrl)) {
                // Key 803 matches the size config set in initComponents, so the avatar loads at a
                // third of the screen width with a circular crop.
                avatarLoader.displayFit(userProfile.avatarUrl, avatarView, 803,
                        null, new ImageLoadCallback3(this));
            }
            nameView.setText(userProfile.name);
        } else {
            // Shown in place of a user name when no current user is stored.
            nameView.setText("微博账号登录");
        }
        // Shifting right by 20 divides by 1,048,576 and truncates, so 5,500,000 bytes show as
        // "5M".
        cacheMb = TuBarApp.cacheSize >> 20;
        cacheSizeView.setText(new StringBuilder().append(cacheMb).append("M").toString());
        // The three toggles mirror the stored comment-posting, daily-picture and push switches
        // each time the screen refreshes.
        boolean commentOn = settingsStore.isCommentPostToSina();
        toggleOneView.setChecked(commentOn);
        boolean dayPicOn = settingsStore.isDayPicSwitch();
        toggleTwoView.setChecked(dayPicOn);
        boolean pushOn = settingsStore.isPushSwitch();
        toggleThreeView.setChecked(pushOn);

        // The share entry is visible only while an account is logged in.
        if (userManager.isLoggedIn()){
            shareView.setVisibility(View.VISIBLE);
        }else{
            shareView.setVisibility(View.GONE);
        }

    }

    private void bindViews(View v) {
        accountLayout = (LinearLayout) v.findViewById(R.id.share_layout);
        loginLayout = (LinearLayout) v.findViewById(R.id.login_layout);
        avatarView = (ImageView) v.findViewById(R.id.avatar_view);
        nameView = (TextView) v.findViewById(R.id.user_name);
        modeOneView = (TextView) v.findViewById(R.id.set_mode1);
        modeTwoView = (TextView) v.findViewById(R.id.set_mode2);
        newsLayout = (RelativeLayout) v.findViewById(R.id.set_news);
        helpLayout = (LinearLayout) v.findViewById(R.id.set_help);
        modeThreeLayout = (LinearLayout) v.findViewById(R.id.set_mode3_layout);
        clearCacheLayout = (LinearLayout) v.findViewById(R.id.clear_layout);
        cacheSizeView = (TextView) v.findViewById(R.id.cache_size_view);
        toggleOneView = (CheckableFrameLayout) v.findViewById(R.id.toggle_1);
        toggleTwoView = (CheckableFrameLayout) v.findViewById(R.id.toggle_2);
        toggleThreeView = (CheckableFrameLayout) v.findViewById(R.id.toggle_3);
        feedbackView = (TextView) v.findViewById(R.id.set_feedback);
        aboutView = (TextView) v.findViewById(R.id.set_about);
        copyrightView = (TextView) v.findViewById(R.id.set_copyright);
        howToPlayView = (TextView) v.findViewById(R.id.set_how_play);
        checkUpdateView = (TextView) v.findViewById(R.id.set_logout);
        commentBadge = (TextView) v.findViewById(R.id.badge_count_view);
        gameBadge = (TextView) v.findViewById(R.id.tvNewGames);
        shareView = (TextView)v.findViewById(R.id.share_status_no);
        gameListLayout = (LinearLayout) v.findViewById(R.id.set_game_list);
        progressView = (TextView) v.findViewById(R.id.progress_view);
        versionView = (TextView) v.findViewById(R.id.set_version);
    }

    private void bindListeners() {
        gameListLayout.setOnClickListener(new GameListClickListener(this));
        ((MainActivity) getActivity()).setNotifyListener(new BadgeCallback(this));
        shareView.setOnClickListener(new ShareClickListener(this));
        loginLayout.setOnClickListener(new LoginRequiredClickListener(this));
        modeOneView.setOnClickListener(new ModeOneClickListener(this));
        modeTwoView.setOnClickListener(new ModeTwoClickListener(this));
        newsLayout.setOnClickListener(new NewsClickListener(this));
        modeThreeLayout.setOnClickListener(new ModeThreeClickListener(this));
        helpLayout.setOnClickListener(new PhotoClickListener(this));
        clearCacheLayout.setOnClickListener(new DialogShowListener(this));
        toggleOneView.setOnClickListener(new ToggleOneClickListener(this));
        toggleTwoView.setOnClickListener(new ToggleTwoClickListener(this));
        toggleThreeView.setOnClickListener(new ToggleThreeClickListener(this));
        feedbackView.setOnClickListener(new FeedBackClickListener(this));
        aboutView.setOnClickListener(new AboutClickListener(this));
        copyrightView.setOnClickListener(new CopyrightClickListener2(this));
        howToPlayView.setOnClickListener(new HowToPlayClickListener(this));
        checkUpdateView.setOnClickListener(new CheckUpdateClickListener(this));
    }

    private void initComponents() {
        handler = new Handler();
        userManager = AppManager.getAccountManager(getActivity().getApplicationContext());
        settingsStore = AppManager.getSettingsStore(getActivity().getApplicationContext());
        int screenWidth = DeviceHelper.getScreenSize(getActivity())[0];
        // A 1080-px-wide screen gives a 360 × 360 avatar.
        int avatarWidth = screenWidth / 3;
        avatarLoader = PictureLoader2.create(getActivity().getApplicationContext(),
                "SettingFragment", ((TuBarApp) getActivity().getApplication()).getScreenSize());
        ImageConfig c = new ImageConfig();
        c.width = avatarWidth;
        c.height = avatarWidth;
        c.circleCrop = true;
        // Registers the config under key 803, which refreshView passes to displayFit.
        avatarLoader.setSizeConfig(803, c);
        fileDialog = new FileActionDialog(getActivity(), R.style.full_screen_dialog);
        fileDialog.setListener(new FileOpenCallback2(this));
        // A download the update row starts reports to the host's listener, as the start's does.
        downloadListener = ((MainActivity) getActivity()).feedManager;
        confirmDialog = new ConfirmDialog(getActivity(), new ClearCacheConfirmCallback(this));
        cacheDialog = new MessageDialog(getActivity(), R.string.clear_cache_load);
        waitDialog = new MessageDialog(getActivity(), R.string.loading);
    }

    final void showWaitDialog() {
        // Checking isShowing makes repeated calls harmless, and dismissProgress uses the same
        // check.
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    final void dismissProgress() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup is skipped when detached, because every step below uses the activity.
        if (getActivity() != null) {
            initComponents();
            bindListeners();
            refreshView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_settting, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            refreshView();
        }
        // These reads assume settingsStore was set in initComponents.
        int gameSize = settingsStore.getGameListSize();
        int playedSize = settingsStore.getGamePlayedSize();

        // Shows 0% when there are no games, which also avoids dividing by zero.
        String targetStr = "完成度\n0%";
        if (gameSize != 0) {
            // Float division before truncating: 3 played out of 8 gives 0.375 × 100 = 37.
            int percent = (int) ((float) playedSize / gameSize * 100);

            targetStr = "完成度\n" + percent + "%";
        }
        SpannableString ss = new SpannableString(targetStr);
        // The span covers the first three characters, the label before the newline, at 70% size,
        // leaving the percentage at full size.
        ss.setSpan(new RelativeSizeSpan(0.7f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressView.setText(ss);
        // A new ProgressCallback replaces the one set by the previous resume.
        AppManager.getAccountManager(getActivity().getApplicationContext()).setProgressCallback(new ProgressCallback(this));
    }
}
