/*
 * Shows the albums found for a search tag passed in the launching Intent under "SEARCH_TAG".
 * onCreate runs a fixed sequence: bind views and attach the list adapter, attach listeners, size
 * thumbnails and set up the image loader, read the tag, then start an async album query. Results
 * come back through SearchResultCallback. The image loader is registered under the key
 * "PicSearchActivity"; it is switched on in initData and onResume and off in onStop, where the
 * list's views are also recycled.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.RequestManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views.MessageDialog;

import java.util.ArrayList;

public class BarSearchActivity extends BaseActivity {
	private Button actionButton;
	private ListView listView;
	/**
	 * Fields without private, such as these, are package-private, so the listener and callback
	 * classes in this package that are built with this can reach them.
	 */
	ImageView placeholderImage;
	
	private PictureLoader2 mCache;
	private String sizeText;
	
	private int thumbWidth;
	private int thumbHeight;
	
	BarListAdapter adapter;
	PullToRefreshView refreshView;
	MessageDialog loadingDialog;
	
	//请求句柄
    RequestManager picSearcher;
    
    /**
     * This "" stays only when getIntent() returns null; if the Intent lacks the extra,
     * getStringExtra returns null and overwrites it.
     */
    String searchTag = "";
    //handler of main thread
    Handler handler;
    ArrayList items;
    //account
    AlbumInfo account;
    
    private TextView searchLabel;
	
	/**
	 * bind views and set up the list adapter.
	 */
	private void setUp() {
		// bindViews must run first, because initAdapter sets the adapter and scroll listener on
		// listView.
		bindViews();
		initAdapter();
	}
	
	/**
	 * show a toast for the given message type
	 * @param messageType the type of message
	 */
	final void showMessage(int messageType) {
		// Only types 0 and 2 show a toast; any other value, including 1, does nothing.
		switch (messageType) {
		case 0:
			TuBarApp.getInstance().showResourceToast(2131361795,
					2130837959);
			break;
		case 2:
			TuBarApp.getInstance().showMessageToast(2131361815);
			break;
		
		default:
			break;
		}
	}
	
	
	/**
	 * bind views
	 */
	private void bindViews() {
		actionButton = (Button) findViewById(R.id.btn_back);
		refreshView = (PullToRefreshView) findViewById(R.id.pv_refresh_view);
		searchLabel = (TextView) findViewById(R.id.tv_search_msg);
		
		// Footer pull-to-refresh stays disabled even though bindListeners attaches a footer
		// listener.
		refreshView.setRefreshEnabled(false);
		
		listView = (ListView) findViewById(R.id.lv_nearby_bar);
		placeholderImage = (ImageView) findViewById(R.id.iv_placeholder);
		
		// Both the placeholder and the refresh container start hidden.
		placeholderImage.setVisibility(View.GONE);
		refreshView.setVisibility(View.GONE);
		
		loadingDialog = new MessageDialog(this, 2131361913);
	}
	
	private void initAdapter() {
		handler = new Handler();
		items=new ArrayList();
		adapter = new BarListAdapter(this, true);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new BarSearchScrollListener(this));
	}
	
	private void initData() {
		int[] d2 = DeviceHelper.getScreenSize(getApplicationContext());
		// Thumbnail cells are a third of the screen width, with height at 7/5 of width in integer
		// math, e.g. 1080 gives 360x504 and 1000 gives 333x466.
		thumbWidth = d2[0]/3;
		thumbHeight = thumbWidth*7/5;
		sizeText= new StringBuilder().append(thumbWidth).append("x").append(thumbHeight).toString();
		// The key string here must match the one passed to every setActive call in this class.
		mCache=PictureLoader2.create(getApplicationContext(), "PicSearchActivity", ((TuBarApp)getApplication()).getScreenSize());
		ImageConfig config=new ImageConfig();
		config.width=getResources().getDisplayMetrics().widthPixels/3;
		config.height=config.width*7/5;
		// The loader's config repeats the third-width, 7/5 ratio from display metrics and
		// registers it under id 905.
		mCache.setSizeConfig(905,config);
		mCache.setActive("PicSearchActivity", true);
		picSearcher = AppManager.getRequestManager(getApplicationContext());
		// adapter already exists here only because onCreate calls setUp before initData.
		adapter.setImageCache(mCache);
		Intent mIntent = getIntent();
		if (mIntent != null) {
			searchTag = mIntent.getStringExtra("SEARCH_TAG");
		}
		searchLabel.setText("搜索:" + searchTag);
	}
	
	private void bindListeners() {
		refreshView.setOnFooterRefreshListener(new BarSearchRefreshListener(this));
		actionButton.setOnClickListener(new FinishClickListener(this));
		listView.setOnItemClickListener(new BarItemClickListener(this));
	}
	
	private void requestSearch() {
		// Posting defers showing the dialog until after the current main-thread message, so it
		// appears once onCreate has returned.
		handler.post(new ShowDialogRunnable(this));
		// The query is asynchronous; its results arrive in SearchResultCallback, not here.
		picSearcher.queryAlbumsAsync(searchTag, null, account, 18, new SearchResultCallback(this, false));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903059);
		setUp();
		bindListeners();
		initData();
		requestSearch();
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
		// Re-activates the loader that onStop turned off, then redraws rows so images are
		// requested again.
		if (mCache!=null) {
			mCache.setActive("PicSearchActivity", true);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	protected void onStop(){
		super.onStop();
		if (mCache!=null) {
			mCache.setActive("PicSearchActivity", false);
		}
		if (adapter != null) {
			// The guard tests adapter but recycles the list's views.
			DeviceHelper.recycleView(listView);
		}
	}
}
