/*
 * Shows the results of a tag search, started through start() with the tag in the intent. onCreate
 * binds views, creates adapters, configures the shared image loader and sizes, issues the first
 * search and only then attaches listeners; that order matters because each step uses fields set by
 * the previous one. The search asks for pictures or albums in pages of 18, depending on
 * isPicSearch. Results are also taken from the application-wide search list in onActivityResult
 * and onResume. The image loader registered as "PicSearchActivity" is activated on resume and
 * deactivated on stop, when the grid is also recycled.
 */
package com.valtatix.tubar.view.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager2;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.view.account.ResultListAdapter;
import com.valtatix.tubar.view.dialog.LoadingDialog;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity {
	/**
	 * Chooses which search manager call loadSearchResults makes; starts as a picture search.
	 */
	boolean isPicSearch = true;
	String searchTag;
	AlbumInfo searchFilter;
	
	private TextView titleText;
	TextView sortTab;
	TextView filterTab;
	private ImageView backButton;
	
	PullToRefreshView gridRefreshView;
	PullToRefreshView listRefreshView;
	private GridView gridView;
	private ListView listView;
	ImageView emptyView;
	
	LoadingDialog loadingDialog;
	
	private ImageLoader2 resultCache;
	AccountManager2 searchManager;
	
	Handler handler;
	ArrayList listItems;
	/**
	 * Backing list for the grid adapter; replaced by the application's shared results in
	 * onActivityResult and, when null, in onResume.
	 */
	ArrayList pictures;
	
	GridResultAdapter gridAdapter;
	ResultListAdapter listAdapter;
	
	/**
	 * Last picture of the current list, passed to searchPictures with each request; reset to null
	 * when the list is empty or missing.
	 */
	PictureModel lastPicture;
	
	private int columnWidth;
	private int columnHeight;
	/**
	 * Thumbnail size requested from the server as "WIDTHxHEIGHT", e.g. "240x336".
	 */
	String imageSize;

	private void bindViews() {
		this.titleText = (TextView) this.findViewById(R.id.act_head_title);
		this.sortTab = (TextView) this.findViewById(R.id.ass_search_sort_button);
		this.filterTab = (TextView) this.findViewById(R.id.ass_search_filter_button);
		this.backButton = (ImageView) this.findViewById(R.id.act_head_back);
		
		this.gridRefreshView = (PullToRefreshView) this.findViewById(R.id.ass_search_grid_refresh_view);
		// The grid allows only footer pulls; the list has both header and footer disabled.
		this.gridRefreshView.setHeaderEnabled(false);
		this.listRefreshView = (PullToRefreshView) this.findViewById(R.id.ass_search_list_refresh_view);
		this.listRefreshView.setHeaderEnabled(false);
		this.listRefreshView.setFooterEnabled(false);
		this.listView = (ListView) this.findViewById(R.id.ass_search_list_view);
		this.gridView = (GridView) this.findViewById(R.id.ass_search_grid_view);
		this.emptyView = (ImageView) this.findViewById(R.id.grid_content_empty_img);
		this.emptyView.setVisibility(View.GONE);
		// The grid stays hidden until onActivityResult receives a non-empty result list.
		this.gridRefreshView.setVisibility(View.GONE);

		this.loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
	}
	
	/**
	 * Code 0 shows the timeout message, 2 the request-failure message; any other code shows
	 * nothing.
	 */
	final void showResultToast(int result) {
		switch (result) {
			case 0:
				TuBarApp.getInstance().showToast(R.string.search_timeout);
				break;
			case 2:
				TuBarApp.getInstance().showToast(R.string.request_data_failed);
				break;
			default:
				break;
		}
	}
	
	public static void start(Activity launcher, String tag) {
		Intent newIntent = new Intent(launcher, SearchResultActivity.class);
		// Stored under "SEARCH_TAG", the key initSearchParams reads.
		newIntent.putExtra("SEARCH_TAG", tag);
		launcher.startActivity(newIntent);
		launcher.overridePendingTransition(R.anim.stay_center_in, R.anim.stay_center_out);
	}
	
	/**
	 * Needs gridView and listView from bindViews and must run before initSearchParams, which hands
	 * the image loader to both adapters.
	 */
	private void initAdapters() {
		this.handler = new Handler();
		this.listItems = new ArrayList();
		this.pictures = new ArrayList();
		this.gridAdapter = new GridResultAdapter(this, pictures);
		this.gridView.setAdapter(this.gridAdapter);
		this.gridView.setOnScrollListener(new GridScrollListener(this));
		
		this.listAdapter = new ResultListAdapter(this, true);
		this.listView.setAdapter(this.listAdapter);
		this.listView.setOnScrollListener(new ListScrollListener(this));
	}
	
	private void initSearchParams() {
		// One third of screen width with a 7:5 height ratio, e.g. width 720 gives columns of 240 x
		// 336 and imageSize "240x336".
		this.columnWidth = DisplayUtils.getScreenSize(this.getApplicationContext())[0] / 3;
		this.columnHeight = this.columnWidth * 7 / 5;
		this.imageSize = new StringBuilder(String.valueOf(this.columnWidth)).append(
				"x").append(this.columnHeight).toString();
		// The name "PicSearchActivity" is the key later passed to setActive in onResume and
		// onStop.
		this.resultCache = ImageLoader2.getInstance(getApplicationContext(),
				"PicSearchActivity",
				((TuBarApp)this.getApplication()).getRequestQueue());
		ImageSize artworkSize = new ImageSize();
		// Grid artwork uses the same third-of-width and 7:5 rule, from display metrics, registered
		// under 905; list items use a fixed 200 x 200 under 924.
		artworkSize.width = this.getResources().getDisplayMetrics().widthPixels / 3;
		artworkSize.height = artworkSize.width * 7 / 5;
		this.resultCache.setImageSize(905,
				artworkSize);
		ImageSize listSize = new ImageSize();
		listSize.width = 200;
		listSize.height = 200;
		this.resultCache.setImageSize(924,
				listSize);
		this.resultCache.setActive("PicSearchActivity", true);

		this.searchManager = AppManager.getSearchManager(getApplicationContext());
		
		this.gridAdapter.setImageLoader(this.resultCache);
		
		Intent callIntent = this.getIntent();
		if (callIntent != null) {
			this.searchTag = callIntent.getStringExtra("SEARCH_TAG");
		}
		// The tag is appended to a fixed prefix; a missing extra leaves the tag null and the title
		// ends in "null".
		String title = "\u641c\u7d22\uff1a";
		title += this.searchTag;
		this.titleText.setText(title);
		
		this.listAdapter.setImageLoader(this.resultCache);
	}
	
	/**
	 * backButton receives two click listeners; a View keeps only the last one set, so
	 * ToggleClickListener is the one that handles its clicks.
	 */
	private void bindListeners() {
		this.sortTab.setOnClickListener(new BackClickListener(this));
		this.filterTab.setOnClickListener(new ClearClickListener(this));
		
		this.gridRefreshView.setOnRefreshListener(new RefreshListener(this));
		this.backButton.setOnClickListener(new ResultClickListener(this));
		
		this.listRefreshView.setOnRefreshListener(new LoadMoreListener(this));
		this.backButton.setOnClickListener(new ToggleClickListener(this));
		this.listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	/**
	 * Shows the loading dialog unless it is already up, then requests 18 items; picture searches
	 * page from lastPicture, album searches pass null in that slot and use searchFilter.
	 */
	final void loadSearchResults() {
		if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
			this.loadingDialog.show();
		}
		
		if (this.isPicSearch) {
			this.searchManager.searchPictures(this.searchTag,
					this.lastPicture,
					18,
					this.imageSize,
					AppConfig.searchSource,
					new SearchCallback(this, false));
		} else {
			this.searchManager.searchAlbums(this.searchTag,
					null,
					this.searchFilter,
					18,
					new SearchCallbackAlt(this, false));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 200 reloads; the list is swapped for the application's shared results,
		// lastPicture becomes its final element, and an empty list shows the empty image in place
		// of the grid.
		if (resultCode == 200) {
			this.pictures = ((TuBarApp)this.getApplication()).getSearchResults();
			if (this.pictures != null) {
				this.lastPicture = this.pictures.size() > 0 ? (PictureModel) this.pictures.get(this.pictures.size()-1) : null;
				this.gridAdapter.setData(this.pictures, this.searchTag);
				if (this.pictures.size() < 1) {
					this.emptyView.setVisibility(View.VISIBLE);
					this.gridRefreshView.setVisibility(View.GONE);
				} else {
					this.emptyView.setVisibility(View.GONE);
					this.gridRefreshView.setVisibility(View.VISIBLE);
				}
			} else {
				// A null shared list is replaced with an empty one so the adapter and onResume
				// never see null; visibility is left as it was.
				this.pictures = new ArrayList();
				this.lastPicture = null;
				this.gridAdapter.setData(this.pictures, this.searchTag);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_album_search);
		
		this.bindViews();
		this.initAdapters();
		this.initSearchParams();
		// The request starts before listeners are attached.
		this.loadSearchResults();
		this.bindListeners();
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
		
		// Reactivates the loader that onStop deactivated.
		if (this.resultCache != null) {
			this.resultCache.setActive("PicSearchActivity", true);
		}
		if (!TextUtils.isEmpty(this.searchTag)) {
			// Falls back to the application's shared results only when no local list exists.
			if (this.pictures == null) {
				// 恢复搜索结果
				pictures = ((TuBarApp)this.getApplication()).getSearchResults();
			}
			if (this.pictures != null) {
				this.gridAdapter.setData(this.pictures, this.searchTag);
			}
			if (this.listAdapter != null) {
				this.listAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();	
		
		// Deactivates the loader and recycles the grid while the activity is not visible.
		if (this.resultCache != null) {
			this.resultCache.setActive("PicSearchActivity", false);
		}
		if (this.gridAdapter != null) {
			DisplayUtils.recycleView(this.gridView);
		}
	}
}
