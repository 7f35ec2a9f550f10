/*
 * Lists albums in a pull-to-refresh list that loads pages of 8. onCreate sets up the image loader
 * and its image size, finds the views, installs the adapter and listeners, and then starts a
 * header refresh, which calls loadAlbums for the first page. Reaching the last row by scrolling,
 * or pulling the footer, calls loadMore. loadMore asks for the next page using the cursor of the
 * last entry in albumList. onResume and onStop switch the "AlbumView" loader on and off and
 * refresh or release the list images.
 */
package com.valtatix.tubar.view.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.common.PullToRefreshView.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView.OnHeaderRefreshListener;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.model.AlbumItem;
import com.valtatix.tubar.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity {
	List albumList;
	private ImageLoader2 viewCache;
	AlbumListAdapter adapter;
	private ListView listView;
	PullToRefreshView refreshView;

	private ImageView backButton;
	private AccountManager dataManager;
	Handler handler;
	
	private void initData() {
		handler = new Handler();
		dataManager = AppManager.getAccountManager(getApplicationContext());
		viewCache = ImageLoader2.getInstance(getApplicationContext(), "AlbumView", ((TuBarApp) getApplication()).getImageCache());
		ImageSize imageSize = new ImageSize();
		// Images are sized to 75% of the screen width, with height at 0.41 of that width. For
		// example, a 1080 px wide screen gives 810 × 332, because 810 × 0.41 = 332.1, which
		// truncates to 332.
		imageSize.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75f);
		imageSize.height = (int) (imageSize.width * 0.41f);
		// The size is registered with the loader under key 923.
		viewCache.putImageSize(923, imageSize);
	}
	
	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, AlbumActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.lv_albums);
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
		backButton = (ImageView) findViewById(R.id.iv_back);
	}

	private void setUpAdapter() {
		adapter = new AlbumListAdapter(this, viewCache);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// This fires on every scroll-state change while the last row is visible. On an
				// empty list both sides are -1, so it still fires, and loadMore then returns at
				// once because albumList is empty.
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		// albumList starts empty here, so loadMore does nothing until entries are added to it.
		albumList = new ArrayList();
	}	

	private void setUpListeners() {
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		refreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				loadAlbums();
			}
		});
		refreshView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				loadMore();
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// A null item, for example a position with no entry behind it, is ignored instead
				// of opening the topic screen.
				AlbumItem item = (AlbumItem) adapter
						.getItem(position);
				if (item == null) {
					return;
				}
				TopicActivity.luanch(AlbumActivity.this, item);
			}
		});
	}

	final void loadAlbums() {
		// The first page is requested with an empty cursor. The callback is tied to this activity.
		AppManager.getAlbumManager(getApplicationContext()).loadAlbums("", 
				"", 8, new AlbumsLoadCallback(this));
	}

	final void loadMore() {
		if (albumList == null || albumList.size() == 0) {
			return;
		}
		// Paging continues from the cursor stored on the last loaded album. An empty or null
		// cursor means there is no next page, so no request is sent.
		String cursor = ((AlbumItem)  albumList.get(this.albumList.size() - 1)).cursor;
		if (TextUtils.isEmpty(cursor)) {
			return;
		}
		AppManager.getAlbumManager(getApplicationContext()).loadAlbums("", 
				cursor, 8, new MoreAlbumsLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		initData();
		findViews();
		setUpAdapter();		
		setUpListeners();		
		// Listeners must already be set before this call, because starting the header refresh is
		// what triggers loadAlbums for the first page.
		refreshView.startHeaderRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (viewCache != null) {
			viewCache.setActive("AlbumView", true);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStop() {
		// The loader is deactivated before the list's images are released.
		if (viewCache != null) {
			viewCache.setActive("AlbumView", false);
		}
		DisplayUtils.releaseImages(listView);
		super.onStop();
	}
}
