/*
 * Shows one album as a scrolling image list with a summary header, taking the album from the
 * launching intent's "ALBUM_INFO_TAG" extra. onCreate builds the views, then the list data, then
 * starts a background reload thread. initCache, refreshData and setListeners are the later setup
 * steps: they configure the image loader, request fresh album details, and attach click and
 * pull-to-refresh handlers. The pictures list, lastPost and album are shared state that the
 * adapter, result handling and lifecycle methods read or replace. The image loader is made active
 * in onResume and inactive in onStop, and the placeholder bitmap is held only between those two
 * calls.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.RequestManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views2.MainActivity;
import com.valtatix.tubar.views2.OnLookGuidActivity;

import java.util.ArrayList;

public class FriendTubaActivity extends BaseActivity {
	/**
	 * Created while the activity is constructed on the main thread, so anything posted through it,
	 * such as the avatar task from initCache, runs on that thread.
	 */
	public Handler handler = new Handler();
	
    PullToRefreshView pullToRefreshView;
    ListView listView;
    private Button backButton;
    TextView titleText;
    Button leftButton, rightButton;
    
    ImageView avatarImage;
    TextView tubaTitleText, imageCountText, viewCountText;
    RelativeLayout headerLayout, loadMoreView, emptyView;
    
    PictureLoader2 imageLoader;
    ImageGridAdapter adapter;
    RequestManager requestManager;
    AccountManager accountManager;
    private SettingsStore settingsStore;
    
    AlbumInfo album;
    /**
     * Raw list of Post items shared with the adapter; onActivityResult can replace it wholesale,
     * and it can then be null.
     */
    ArrayList pictures;
    /**
     * Last item of pictures, or null when that list is empty or null.
     */
    Post lastPost;
    private Bitmap placeholderBitmap;
    private LayoutInflater inflater;
    private ImageView rankImage = null;
    
    /**
     * Set from the "FROM_PUSH" extra; it changes what back navigation does in onBackPressed.
     */
    boolean fromPush = false;
    
    /**
     * Views must exist before initData, because initData attaches the adapter to the list and
     * fills the header views created in initViews.
     */
    private void init() {
		initViews();
		initData();
	}

    /**
     * Codes 2 and 45004 show the same message, and code 0 shows a resource toast with an icon; any
     * other code shows nothing.
     */
    void showErrorToast(int errCode) {
		switch (errCode) {
		case 0:
			TuBarApp.getInstance().showResourceToast(R.string.lbs_closed, R.drawable.ic_lbs_toast);
			break;
		case 1:
			TuBarApp.getInstance().showMessageToast(2131361798);
			break;
		case 2:
			TuBarApp.getInstance().showMessageToast(2131361815);
			break;
		case 45004:
			TuBarApp.getInstance().showMessageToast(2131361815);
			break;
		default: break;
		}
        
	}

	/**
	 * Passes the album as a Serializable extra and replaces the default transition with a fade
	 * animation.
	 */
	public static void start(Activity activity, AlbumInfo album) {
        Intent intent = new Intent(activity, FriendTubaActivity.class);
        intent.putExtra("ALBUM_INFO_TAG", album);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.hold);
    }

	// Shows the onlooker guide once
	void showLookGuide(Context context) {
		// The flag is set right after the guide starts, so later calls skip the guide even if it
		// was closed at once.
		if (!settingsStore.isGuidOnlook()) {
			OnLookGuidActivity.start(context);
			settingsStore.setGuidOnlook(true);
		}
	}

	private void startLoading() {
		(new FriendTubaReloadThread(this)).start();
	}
	
	private void initViews() {
		
		this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.backButton = (Button) findViewById(R.id.btn_top_back);
        this.titleText = (TextView) findViewById(R.id.text_top_title);
        this.leftButton = (Button) findViewById(R.id.btn_top_like);
        this.rightButton = (Button) findViewById(R.id.btn_top_unlike);
        // INVISIBLE rather than GONE, so both top buttons are hidden but still take up their
        // layout space.
        this.leftButton.setVisibility(View.INVISIBLE);
        this.rightButton.setVisibility(View.INVISIBLE);
        this.pullToRefreshView = (PullToRefreshView) findViewById(R.id.friend_pull_refresh_view);
		this.listView = (ListView) findViewById(R.id.list_tagbar);
        
        // Inflated with a null parent because these views are attached to the list later, not to a
        // layout here.
        this.loadMoreView = (RelativeLayout) this.inflater.inflate(R.layout.universal_loading, null);
        this.emptyView = (RelativeLayout) this.inflater.inflate(R.layout.no_network_info, null);
        this.headerLayout = (RelativeLayout) this.inflater.inflate(R.layout.manage_friend_tuba_item, null);
        
        this.avatarImage = (ImageView) this.headerLayout.findViewById(R.id.tuba_manage_avartar_img);
        this.tubaTitleText = (TextView) this.headerLayout.findViewById(R.id.tuba_manage_title);
        this.imageCountText = (TextView) this.headerLayout.findViewById(R.id.tuba_image_count);
        this.viewCountText = (TextView) this.headerLayout.findViewById(R.id.tuba_mamage_note);
        this.rankImage = (ImageView) this.headerLayout.findViewById(R.id.rank_in_like_img);
        
        this.rankImage.setTag("UNCLEAR");
        
        // The header stays hidden until initData finds an album in the intent.
        this.headerLayout.setVisibility(View.GONE);
        // The header is added before initData calls setAdapter; older ListView versions reject
        // addHeaderView once an adapter is set.
        this.listView.addHeaderView(this.headerLayout);
	}
	
	/**
	 * Each call resets album and lastPost and builds a fresh list and adapter, so onNewIntent
	 * starts from an empty grid that uses the new intent's extras.
	 */
	private void initData() {
		this.requestManager = AppManager.getRequestManager(getApplicationContext());
    	this.accountManager = AppManager.getAccountManager(getApplicationContext());
    	this.settingsStore = AppManager.getSettingsStore(getApplicationContext());
    	
    	this.album = null;
    	this.lastPost = null;
        this.pictures = new ArrayList();
        this.adapter = new ImageGridAdapter(this, this.pictures);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new FriendScrollListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            this.album = (AlbumInfo) intent.getSerializableExtra("ALBUM_INFO_TAG");
            
            this.fromPush = intent.getBooleanExtra("FROM_PUSH", false);
            if (this.fromPush) {
				TuBarApp.getInstance().setLoaded(true);
			}
            
            // The adapter receives the album even when it is null; only the header filling below
            // is guarded.
            this.adapter.setTuba(album);
            if (this.album != null) {
				this.headerLayout.setVisibility(View.VISIBLE);
				this.titleText.setText(album.albumId);
				// Counts go through DeviceHelper.formatCount and get fixed Chinese labels;
				// album.extra feeds the image count and album.count the onlooker count.
				this.imageCountText.setText("图片 " + DeviceHelper.formatCount(album.extra));
				this.tubaTitleText.setText(album.albumId);
				this.viewCountText.setText("围观 " + DeviceHelper.formatCount(album.count));
			}
        }
	}
    
    final void initCache() {
    	// 图片Loader配置
		this.imageLoader = PictureLoader2.create(getApplicationContext(), 
		    "FriendTubaActivity", ((TuBarApp) getApplication()).getScreenSize());
		
		ImageConfig largeConfig = new ImageConfig();
		
		// width 1/3
		int[] size = DeviceHelper.getScreenSize(getApplicationContext());
		// Integer math on the screen width: on a 1080 px screen the 905 config is 360 by 504
		// (1080*7/15) and the 904 config is 360 by 360.
		int width = size[0] / 3;
		int height = size[0] * 7 / 15;
		largeConfig.width = width;
		largeConfig.height = height;
		
		ImageConfig squareConfig = new ImageConfig();
		squareConfig.width = size[0] / 3;
		squareConfig.height = size[0] / 3;
		
		this.imageLoader.setSizeConfig(905, largeConfig);
		this.imageLoader.setSizeConfig(904, squareConfig);
		this.imageLoader.setActive("FriendTubaActivity", true);
        this.adapter.setLoader(this.imageLoader);
        
	    // Events are reported only for a known album, and the top-bar event only when the current
	    // page index is 0; the avatar task is posted rather than run inline.
	    if (this.album != null) {
	    	EventReporter.getInstance().reportEnterBar(getApplicationContext(), album.albumId);
	    	if (TuBarApp.getInstance().getCurrentPage() == 0) {
	        	EventReporter.getInstance().reportTopsBar(getApplicationContext(), album.albumId);
			}
	    	
		    handler.post(new FriendAlbumLoadTask(FriendTubaActivity.this));
        }
    }
    
    final void refreshData() {
    	if (this.album != null) {
    		// Asynchronous; the result arrives in FriendInfoCallback. Without an album this does
    		// nothing.
    		this.requestManager.resolveItemAsync(this.album, new FriendInfoCallback(FriendTubaActivity.this));
        }
    }
    
    final void setListeners() {
    	this.backButton.setOnClickListener(new FriendBackClickListener(this));
    	this.leftButton.setOnClickListener(new FriendLikeClickListener(this));
        this.rightButton.setOnClickListener(new FriendUnlikeClickListener(this));
        
        // A pull on the header refreshes the list; a pull on the footer loads more.
        this.pullToRefreshView.setOnHeaderRefreshListener(new FriendRefreshListener(FriendTubaActivity.this));
        this.pullToRefreshView.setOnFooterRefreshListener(new FriendLoadMoreListener(FriendTubaActivity.this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only result code 20 is handled. The application's takePictureList replaces the whole
    	// list; with 12 items, lastPost becomes item 11.
    	if (resultCode == 20) {
			this.pictures = ((TuBarApp) getApplication()).takePictureList();
			if (this.pictures != null && this.pictures.size() > 0) {
				this.lastPost = (Post) this.pictures.get(this.pictures.size() - 1);
			} else {
				this.lastPost = null;
			}
			this.adapter.setItems(this.pictures);
		}
    }

    @Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity first. When it was opened from a push and the
		// app is not flagged forceRefresh, MainActivity is started so that back leads into the
		// app.
		super.onBackPressed();
		if (this.fromPush && !((TuBarApp) getApplication()).forceRefresh) {
			startActivity(new Intent(FriendTubaActivity.this, MainActivity.class));
			finish();
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_listview);
        init();
        startLoading();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before initData so that getIntent returns the new intent's extras.
		setIntent(intent);
		initData();
		(new FriendTubaLoadThread(FriendTubaActivity.this)).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
		// imageLoader stays null until initCache has run, so an early resume skips this.
		if (this.imageLoader != null) {
			this.imageLoader.setActive("FriendTubaActivity", true);
		}
		
		// Reloaded on every resume because onStop drops the reference.
		this.placeholderBitmap = DeviceHelper.loadBitmap(this, R.drawable.default_large_200);
    	this.adapter.setPlaceholder(this.placeholderBitmap);
    	
    	this.adapter.setItems(this.pictures);
    	
    	// The avatar is fetched by albumName with the square 904 config; this is skipped until
    	// initCache has created the loader.
    	if (this.imageLoader != null && this.album != null && !TextUtils.isEmpty(this.album.albumName)) {
			this.imageLoader.displayFit(this.album.albumName, this.avatarImage, 904, null, new FriendTubaImageCallback(FriendTubaActivity.this));
		}
		this.adapter.notifyDataSetChanged();
    }

	@Override
	protected void onStop() {
		super.onStop();
		// Mirrors onResume: deactivates the loader, releases the list view when an adapter exists,
		// and drops the placeholder.
		if (this.imageLoader != null) {
			this.imageLoader.setActive("FriendTubaActivity", false);
		}
		if (this.adapter != null) {
			DeviceHelper.releaseListView(listView);
		}
		this.placeholderBitmap = null;
	}
}
