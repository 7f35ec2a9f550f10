/*
 * Lists recommended bars from the "BAR_LIST_TAG" extra through a RecommendAdapter. onCreate runs
 * initData first, which sets up the shared loader with key 924 and reads the list, then findViews,
 * then initAdapter, which hands that list to the adapter, then bindListeners. The loader tag
 * "RecommendBarsActivity" is switched on in initData and onResume and off in onStop.
 */
package com.valtatix.tubar.view.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;

import java.util.ArrayList;

public class RecommendBarsActivity extends BaseActivity {

	private Button backButton;
	private ImageView emptyView;

	private ListView barListView;
	private RecommendAdapter barAdapter;
	private ImageLoader2 imageCache;

	/**
	 * A raw list read from the intent; its element type is not checked, and it is null when the
	 * extra is absent, in which case null is passed to setBars as is.
	 */
	ArrayList barList;

	private void findViews() {
		backButton = (Button) findViewById(R.id.header_tubar_activity_my_message);
		barListView = (ListView) findViewById(R.id.image_list_refreshable_view);
		emptyView = (ImageView) findViewById(R.id.image_list_refreshable_view_empty);
		// The empty placeholder is hidden at startup, and nothing in this class makes it visible
		// again.
		emptyView.setVisibility(View.GONE);

	}

	private void initAdapter() {
		barAdapter = new RecommendAdapter(this, true);
		barAdapter.setImageLoader(imageCache);
		barListView.setAdapter(barAdapter);
		barAdapter.setBars(barList);
	}

	private void initData() {
		imageCache = ImageLoader2.getInstance(getApplicationContext(), "RecommendBarsActivity",
				((TuBarApp) getApplication()).getImageCache());

		// Key 924 is a 200 by 200 image with corner radius 12.
		ImageSize imageCardConfig2 = new ImageSize();
		imageCardConfig2.width = 200;
		imageCardConfig2.height = 200;
		imageCardConfig2.cornerRadius = 12;
		imageCache.setImageSize(924, imageCardConfig2);
		imageCache.setActive("RecommendBarsActivity", true);

		barList = (ArrayList) getIntent().getSerializableExtra("BAR_LIST_TAG");
	}

	private void bindListeners() {
		backButton.setOnClickListener(new RecommendBackListener(this));
		barListView.setOnItemClickListener(new BarItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 调用父类方法
		setContentView(R.layout.recommend_bar_view); // 设置布局
		initData();
		findViews();
		initAdapter();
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

	@Override
	protected void onResume() {
		super.onResume();
		if (imageCache != null) {
			imageCache.setActive("RecommendBarsActivity", true);
		}
		// Redraws the rows whenever the screen comes back to the foreground.
		if (barAdapter != null) {
			barAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (imageCache != null) {
			imageCache.setActive("RecommendBarsActivity", false);
		}
	}
}
