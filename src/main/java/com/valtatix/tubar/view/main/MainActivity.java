/*
 * Hosts the app's three bottom tabs (Feed, Find, Me) and switches between their fragments.
 * onCreate binds the layout's tab views, builds the fragment tab manager, picks the first tab from
 * the login state and then attaches click listeners; onNewIntent repeats those steps except
 * inflating the layout. selectTab keeps the shown fragment and the highlighted tab styling in
 * step. Back presses open an exit confirmation dialog instead of closing the activity.
 */
package com.valtatix.tubar.view.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.libs.FragmentTabManager;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.view.dialog.ExitDialog;
import com.valtatix.tubar.view.dialog.LoadingDialog2;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    /**
     * Created anew by each initTabs call; selectTab and initTabs both depend on it holding the
     * three tags registered there.
     */
    private FragmentTabManager tabHost;
    private LinearLayout feedTab;
    private TextView feedLabel;
    private LinearLayout findTab;
    private TextView findLabel;
    private LinearLayout meTab;
    private TextView meLabel;
    private ExitDialog exitDialog;//退出确认框
    /**
     * Public, with a getter and setter; this class never assigns it, so it stays null until
     * something outside sets it.
     */
    public ImageLoader2 imageLoader;
    LoadingDialog2 promptDialog;


    /**
     * 选中标签
     */
    private void selectTab(int position) {
        // Positions 0, 1 and 2 map to the FeedFragment, FindFragment and MeFragment tags; any
        // other value matches no case and changes nothing. Each case shows one fragment and gives
        // only that tab the pressed background, pressed icon and highlight color, resetting the
        // other two. The tab layouts and labels must already be bound by initViews.
        switch (position) {
            case 0:
                tabHost.showTab("FeedFragment");
                feedTab.setBackgroundResource(R.drawable.g_main_tab_single_background_press);
                findTab.setBackgroundResource(R.drawable.g_main_tab_single_background_normal);
                meTab.setBackgroundResource(R.drawable.g_main_tab_single_background_normal);
                feedLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bc_main_bottom_tab_feed_press_icon, 0, 0);
                findLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bc_main_bottom_tab_find_normal_icon, 0, 0);
                meLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bc_bottom_tab_me_normal_icon, 0, 0);
                feedLabel.setTextColor(Color.parseColor("#f5b20b"));
                findLabel.setTextColor(Color.parseColor("#b5b5b5"));
                meLabel.setTextColor(Color.parseColor("#b5b5b5"));
                break;
            case 1:
                tabHost.showTab("FindFragment");
                feedTab.setBackgroundResource(R.drawable.g_main_tab_single_background_normal);
                findTab.setBackgroundResource(R.drawable.g_main_tab_single_background_press);
                meTab.setBackgroundResource(R.drawable.g_main_tab_single_background_normal);
                feedLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bc_main_bottom_tab_feed_normal_icon, 0, 0);
                findLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bc_main_bottom_tab_find_press_icon, 0, 0);
                meLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bc_bottom_tab_me_normal_icon, 0, 0);
                feedLabel.setTextColor(Color.parseColor("#b5b5b5"));
                findLabel.setTextColor(Color.parseColor("#f5b20b"));
                meLabel.setTextColor(Color.parseColor("#b5b5b5"));
                break;
            case 2:
                tabHost.showTab("MeFragment");
                feedTab.setBackgroundResource(R.drawable.g_main_tab_single_background_normal);
                findTab.setBackgroundResource(R.drawable.g_main_tab_single_background_normal);
                meTab.setBackgroundResource(R.drawable.g_main_tab_single_background_press);
                feedLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bc_main_bottom_tab_feed_normal_icon, 0, 0);
                findLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bc_main_bottom_tab_find_normal_icon, 0, 0);
                meLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bc_me_tab_bottom_press_icon, 0, 0);
                feedLabel.setTextColor(Color.parseColor("#b5b5b5"));
                findLabel.setTextColor(Color.parseColor("#b5b5b5"));
                meLabel.setTextColor(Color.parseColor("#f5b20b"));
                break;
        }
    }

    /**
     * Puts the application-wide state back to -1 each time the screen is set up, both on create
     * and on a new intent.
     */
    private void resetAppState() {
        TuBarApp.getInstance().setState(-1);
    }

    /**
     * Needs setContentView to have run first, since every lookup goes through this activity's
     * current layout. Both dialogs are built with the same style, and only the loading dialog gets
     * a callback bound to this activity.
     */
    private void initViews() {
        feedTab = (LinearLayout) this.findViewById(R.id.tab_feed_id);
        findTab = (LinearLayout) this.findViewById(R.id.tab_find_id);
        meTab = (LinearLayout) this.findViewById(R.id.tab_me_id);

        feedLabel = (TextView) this.findViewById(R.id.feed_text_id);
        findLabel = (TextView) this.findViewById(R.id.find_text_id);
        meLabel = (TextView) this.findViewById(R.id.me_text_id);

        exitDialog = new ExitDialog(this, R.style.general_dialog_style);
        promptDialog = new LoadingDialog2(this, R.style.general_dialog_style);
        promptDialog.setCallback(new PromptCallback(this));
    }

    /**
     * The tag strings given here must match those used in selectTab, or showTab there has nothing
     * to show.
     */
    private void initTabs() {
        tabHost = new FragmentTabManager(this, R.id.realtabcontent);
        tabHost.addTab(FeedFragment.class, "FeedFragment");
        tabHost.addTab(FindFragment.class, "FindFragment");
        tabHost.addTab(MeFragment.class, "MeFragment");

        // Logged-in users start on Feed (position 0) and everyone else on Find (position 1).
        if (AppManager.getAccountManager(getApplicationContext()).isLoggedIn()){
            tabHost.showTab("FeedFragment");
            selectTab(0);
        }else {
            tabHost.showTab("FindFragment");
            selectTab(1);
        }
        // Placed here so the update check is set up again on every onNewIntent as well as on
        // create.
        initUpdate();
    }

    private void bindTabClicks() {
        feedTab.setOnClickListener(new FeedTabClickListener(this));
        findTab.setOnClickListener(new FindTabClickListener(this));
        meTab.setOnClickListener(new MeTabClickListener(this));
    }

    public ImageLoader2 getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader2 imageLoader2) {
        this.imageLoader = imageLoader2;
    }

    /**
     * Hands an UpdateCallback bound to this activity to the update library, passing this activity
     * in the final call.
     */
    private void initUpdate(){
        com.umeng.update.c.b(false);
        com.umeng.update.c.a(new UpdateCallback(this));
        com.umeng.update.c.a(false);
        com.umeng.update.c.a(this);
    }
    /**
     * Does not call super, so the back key never finishes this activity directly; it only shows
     * the exit dialog, and only when it is not already showing.
     */
    @Override
    public void onBackPressed() {
        if (exitDialog != null && !exitDialog.isShowing())
            exitDialog.show();
    }

    /**
     * Order matters: the layout must be set before initViews looks up views, and initTabs calls
     * selectTab, which styles the views bound by initViews. After setup the application is flagged
     * as having launched the main screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main_activity);
        resetAppState();
        initViews();
        initTabs();
        bindTabClicks();
        ((TuBarApp)getApplication()).mainLaunched = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reruns setup on the already inflated layout: views are looked up again, a fresh tab manager
     * is built, and the start tab is chosen again from the current login state.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resetAppState();
        initViews();
        initTabs();
        bindTabClicks();
    }
}
