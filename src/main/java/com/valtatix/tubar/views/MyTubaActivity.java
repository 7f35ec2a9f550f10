/*
 * Shows the user's own album as an image list with a summary header, photo-taking buttons and,
 * when coverUrl equals "sina", a sync switch. onCreate builds the views, then reads the
 * "ALBUM_INFO_TAG" and "FROM_PUSH" extras, then starts a background load thread. initCache,
 * refreshData and setListeners configure the image loader, request album details, and wire clicks
 * and pull-to-refresh. pictures, firstPost and lastPost are shared state that result handling
 * replaces. When the returned list is empty, a guide footer with its own take button appears below
 * the list.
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
import com.valtatix.tubar.common.CheckableFrameLayout;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.RequestManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views2.MainActivity;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class MyTubaActivity extends BaseActivity {
	public Handler handler = new Handler();
	
    PullToRefreshView pullToRefreshView;
    ListView listView;
    private Button backButton;
    TextView titleText;
    ImageView avatarImage;
    TextView tubaTitleText, imageCountText, viewCountText;
    
    /**
     * Checkable view that shows the stored isTubaToSina setting.
     */
    CheckableFrameLayout syncSwitch;
    
    /**
     * emptyLayout is attached as a list footer only while the returned picture list is null or
     * empty.
     */
    RelativeLayout syncLayout, headerLayout, emptyLayout, noNetworkLayout;
    private Button emptyTakeButton, takeButton;
    
    PictureLoader2 imageLoader;
    ImageGridAdapter2 adapter;
    RequestManager requestManager;
    SettingsStore settingsStore;
    
    AlbumInfo album;
    ArrayList pictures;
    /**
     * First and last items of pictures; both are null when that list is empty or null.
     */
    Post firstPost, lastPost;
    private Bitmap placeholderBitmap;
    private LayoutInflater inflater;
    
    private ImageView noteImage;
    
    boolean fromPush = false;
    
    private void init() {
		initViews();
		initData();
	}

    /**
     * Codes 0 to 2 each show a toast; any other code shows nothing.
     */
    final void showErrorToast(int errCode) {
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
		default: break;
		}
	}

	public static void start(Activity activity, AlbumInfo album) {
        Intent intent = new Intent(activity, MyTubaActivity.class);
        intent.putExtra("ALBUM_INFO_TAG", album);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.hold);
    }

	private void startLoading() {
		(new MyTubaLoadThread(this)).start();
	}

	private void initViews() {
		// Fetched here, before initData, because initData writes the sync flag into it.
		this.settingsStore = AppManager.getSettingsStore(getApplicationContext());
		this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.backButton = (Button) findViewById(R.id.btn_top_back);
        this.titleText = (TextView) findViewById(R.id.text_top_title);
        
        this.pullToRefreshView = (PullToRefreshView) findViewById(R.id.friend_pull_refresh_view);
        this.listView = (ListView) findViewById(R.id.list_mytuba);
        this.emptyLayout = (RelativeLayout) this.inflater.inflate(R.layout.mytuba_empty, null);
        this.emptyTakeButton = (Button) this.emptyLayout.findViewById(R.id.btn_empty_take);
        // takeButton lives in the activity layout and emptyTakeButton in the empty footer; each
        // gets its own photo listener in setListeners.
        this.takeButton = (Button) findViewById(R.id.btn_mytuba_take);
        this.headerLayout = (RelativeLayout) this.inflater.inflate(R.layout.mytuba_summary, null);
        this.noNetworkLayout = (RelativeLayout) this.inflater.inflate(R.layout.no_network_info, null);
        this.avatarImage = (ImageView) this.headerLayout.findViewById(R.id.tuba_manage_avartar_img);
        this.tubaTitleText = (TextView) this.headerLayout.findViewById(R.id.tuba_manage_title);
        this.imageCountText = (TextView) this.headerLayout.findViewById(R.id.tuba_image_count);
        this.viewCountText = (TextView) this.headerLayout.findViewById(R.id.tuba_mamage_note);
        this.syncLayout = (RelativeLayout) this.headerLayout.findViewById(R.id.tuba_summary_weibo_sync_info);
        this.syncSwitch = (CheckableFrameLayout) this.headerLayout.findViewById(R.id.tuba_summary_weibo_sync_switch);
        this.noteImage = (ImageView) this.headerLayout.findViewById(R.id.rank_in_like_img);
        
        this.noteImage.setTag("UNCLEAR");
        
        // The sync row and the header stay hidden until initData finds an album.
        this.syncLayout.setVisibility(View.GONE);
        this.headerLayout.setVisibility(View.GONE);
        
        // Added before initData sets the adapter; older ListView versions reject headers added
        // after that.
        this.listView.addHeaderView(this.headerLayout);
	}
	
	/**
	 * Each call resets album, firstPost and lastPost and builds a fresh list and adapter, so
	 * onNewIntent starts from an empty grid.
	 */
	private void initData() {
    	this.requestManager = AppManager.getRequestManager(getApplicationContext());
    	
    	this.album = null;
    	this.lastPost = null;
    	this.firstPost = null;
    	
        this.pictures = new ArrayList();
        this.adapter = new ImageGridAdapter2(this, this.pictures);
        this.listView.setAdapter(this.adapter);
        
        this.listView.setOnScrollListener(new ScrollStateListener(MyTubaActivity.this));
        
        Intent intent = getIntent();
        if (intent != null) {
            this.album = (AlbumInfo) intent.getSerializableExtra("ALBUM_INFO_TAG");
            
            this.fromPush = intent.getBooleanExtra("FROM_PUSH", false);
            
            this.adapter.setCurrentPost(album);
            if (this.album != null) {
            	this.headerLayout.setVisibility(View.VISIBLE);
				this.titleText.setText(this.album.albumId);
				this.imageCountText.setText("图片 " + DeviceHelper.formatCount(this.album.extra));
				this.tubaTitleText.setText(this.album.albumId);
				this.viewCountText.setText("围观 " + DeviceHelper.formatCount(this.album.count));
				
				// Putting the constant first avoids a NullPointerException when coverUrl is null.
				// album.liked is written into settings and read back, so the switch shows the
				// stored value.
				if ("sina".equals(this.album.coverUrl)) {
					this.syncLayout.setVisibility(View.VISIBLE);
					this.settingsStore.setTubaToSina(this.album.liked);
					boolean st = this.settingsStore.isTubaToSina();
					this.syncSwitch.setChecked(st);
				} else {
					this.syncLayout.setVisibility(View.GONE);
				}
			}
        }
	}
    
    final void initCache() {
    	// 图片Loader配置
		this.imageLoader = PictureLoader2.create(getApplicationContext(), 
		    "MyTubaActivity", ((TuBarApp) getApplication()).getScreenSize());
		
		ImageConfig largeConfig = new ImageConfig();
		
		// width 1/3
		int[] size = DeviceHelper.getScreenSize(getApplicationContext());
		// Integer math on screen width: a 720 px screen gives 240 by 336 for 905 and 240 by 240
		// for 904.
		int width = size[0] / 3;
		int height = size[0] * 7 / 15;
		largeConfig.width = width;
		largeConfig.height = height;
		
		ImageConfig squareConfig = new ImageConfig();
		squareConfig.width = size[0] / 3;
		squareConfig.height = size[0] / 3;
		
		this.imageLoader.setSizeConfig(905, largeConfig);
		this.imageLoader.setSizeConfig(904, squareConfig);
        this.imageLoader.setActive("MyTubaActivity", true);
        this.adapter.setLoader(this.imageLoader);
        
	    // Events are reported only for a known album, the top-bar event only when the current page
	    // index is 0, and the avatar task is posted to the handler.
	    if (this.album != null) {
	    	EventReporter.getInstance().reportEnterBar(getApplicationContext(), album.albumId);
	    	if (TuBarApp.getInstance().getCurrentPage() == 0) {
	        	EventReporter.getInstance().reportTopsBar(getApplicationContext(), album.albumId);
			}
		    this.handler.post(new LoadAvatarTask(MyTubaActivity.this));
        }
	}
    
    final void refreshData() {
    	if (this.album != null) {
    		this.requestManager.resolveItemAsync(this.album, new DetailLoadCallback(MyTubaActivity.this));
        }
    }
    
    final void setListeners() {
    	this.backButton.setOnClickListener(new BackClickListener2(this));
    	this.takeButton.setOnClickListener(new GetPhotoClickListener(this));
        this.emptyTakeButton.setOnClickListener(new GetPhotoAltClickListener(this));
        
        this.pullToRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(MyTubaActivity.this));
        this.pullToRefreshView.setOnFooterRefreshListener(new FooterRefreshListener(MyTubaActivity.this));
        
        // Taps on the sync switch go to FollowClickListener.
        this.syncSwitch.setOnClickListener(new FollowClickListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only result code 20 is handled, and the list from takePictureList replaces the current
    	// one.
    	if (resultCode == 20) {
			this.pictures = ((TuBarApp) getApplication()).takePictureList();
			
			if (this.pictures != null && this.pictures.size() > 0) {
				this.lastPost = (Post) this.pictures.get(this.pictures.size() - 1);
				this.firstPost = (Post) this.pictures.get(0);
				// The footer is always removed before any add, so it is never attached twice. For
				// example, an empty result shows it; a later result of 5 items removes it and sets
				// firstPost to item 0 and lastPost to item 4.
				this.listView.removeFooterView(this.emptyLayout);
			} else {
				this.lastPost = null;
				this.firstPost = null;
				if (this.pictures == null || this.pictures.size() < 1) {
					this.listView.removeFooterView(this.emptyLayout);
					this.listView.addFooterView(this.emptyLayout); // 加上添加图片引导界面
				} else {
					this.listView.removeFooterView(this.emptyLayout);
				}
			}
			
			this.adapter.setItems(this.pictures);
		}
    }

    @Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes first. When opened from a push without the app's
		// forceRefresh flag, MainActivity is started so back leads into the app.
		if (this.fromPush && !((TuBarApp) getApplication()).forceRefresh) {
			startActivity(new Intent(MyTubaActivity.this, MainActivity.class));
			finish();
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set by numeric resource id, unlike the named ids used elsewhere.
        setContentView(2130903056);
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
		// setIntent must precede initData so getIntent returns the new extras.
		setIntent(intent);
		initData();
		(new InitThread(MyTubaActivity.this)).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
		// imageLoader is null until initCache has run.
		if (this.imageLoader != null) {
			this.imageLoader.setActive("MyTubaActivity", true);
		}
		
		// Reloaded on every resume because onStop drops the reference.
		this.placeholderBitmap = DeviceHelper.loadBitmap(this, R.drawable.default_large_200);
    	this.adapter.setPlaceholder(this.placeholderBitmap);
    	
    	// The avatar is fetched by albumName with the square 904 config, once initCache has
    	// created the loader.
    	if (this.imageLoader != null && this.album != null && !TextUtils.isEmpty(this.album.albumName)) {
			this.imageLoader.displayFit(this.album.albumName, this.avatarImage, 904, null, new ImageLoadListener2(MyTubaActivity.this));
		}
		// Items are set after the placeholder so rows can use it.
		this.adapter.setItems(this.pictures);
    }

	@Override
	protected void onStop() {
		super.onStop();
		
		// Mirrors onResume: deactivates the loader, releases the list view when an adapter exists,
		// and drops the placeholder.
		if (this.imageLoader != null) {
			this.imageLoader.setActive("MyTubaActivity", false);
		}
		
		if (this.adapter != null) {
			DeviceHelper.releaseListView(listView);
		}
		
		this.placeholderBitmap = null;
	}
}
