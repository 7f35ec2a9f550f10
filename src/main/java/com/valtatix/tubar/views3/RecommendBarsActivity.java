/*
 * Shows a list of bars passed in through the intent under BAR_LIST_TAG. onCreate reads the list
 * and sets up a picture loader, then binds the views, adapter and listeners. The loader is marked
 * active in onResume and inactive in onStop, keyed by this screen's name, and the adapter is
 * refreshed on each resume.
 */
package com.valtatix.tubar.views3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;

import java.util.ArrayList;

public class RecommendBarsActivity
extends BaseActivity {
    private ListView barListView;
    private ImageView emptyImage;
    /**
     * Package-private so listeners such as BarItemClickListener can look up the tapped bar.
     */
    ArrayList barList;
    private PictureLoader2 cacheManager;
    private FriendBarAdapter barAdapter;
    private Button backButton;

    /**
     * The empty image starts hidden (8 is View.GONE). Nothing here shows it again, even when the
     * list is empty.
     */
    private void bindViews() {
        backButton=(Button)findViewById(2131099657);
        this.barListView = (ListView)this.findViewById(2131099778);
        this.emptyImage = (ImageView)this.findViewById(2131099779);
        this.emptyImage.setVisibility(8);
    }

    /**
     * The list travels as a Serializable extra, so its elements must be serializable or putting
     * the extra fails.
     */
    public static void start(Activity activity, ArrayList barList) {
        Intent intent = new Intent(activity, RecommendBarsActivity.class);
        intent.putExtra("BAR_LIST_TAG", barList);
        activity.startActivity(intent);
    }

    /**
     * Needs cacheManager and barList from initCache and barListView from bindViews, so it must run
     * after both.
     */
    private void setupAdapter() {
        this.barAdapter = new FriendBarAdapter(this, true);
        this.barAdapter.setImageCache(this.cacheManager);
        this.barListView.setAdapter(this.barAdapter);
        this.barAdapter.setItems(this.barList);

    }

    /**
     * Besides building the loader, marks it active and reads barList. setupAdapter and onResume
     * depend on this having run first.
     */
    private void initCache() {
        TuBarApp app = (TuBarApp) getApplication();
        cacheManager = PictureLoader2.create(getApplicationContext(), "RecommendBarsActivity", app.getScreenSize());
        ImageConfig config = new ImageConfig();
        config.width = 200;
        config.height = 200;
        config.cornerRadius = 12;
        // Registers 200x200 images with a corner radius of 12 under size key 924.
        cacheManager.setSizeConfig(924, config);
        cacheManager.setActive("RecommendBarsActivity", true);
        // Will be null if the activity was started without the extra; the list is handed to the
        // adapter as it is.
        this.barList = (ArrayList)this.getIntent().getSerializableExtra("BAR_LIST_TAG");
    }
    private void bindListeners(){
        backButton.setOnClickListener(new RecommendFinishListener(this));
        barListView.setOnItemClickListener(new BarItemClickListener(this));
    }
    /**
     * The order is fixed: initCache supplies data and the loader, bindViews supplies views,
     * setupAdapter joins them, and bindListeners needs the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903058);
        this.initCache();
        this.bindViews();
        this.setupAdapter();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Re-enables the loader turned off in onStop and redraws the rows, so images and data refresh
     * when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.cacheManager != null) {
            this.cacheManager.setActive("RecommendBarsActivity", true);
        }
        if (this.barAdapter != null) {
            this.barAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pauses the loader for this key while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.cacheManager != null) {
            this.cacheManager.setActive("RecommendBarsActivity", false);
        }
    }

}
