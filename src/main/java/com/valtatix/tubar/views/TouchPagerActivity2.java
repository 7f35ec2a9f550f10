/*
 * Full-screen pager for search results, one post per page, using the same selection callbacks as
 * the album pager but loading by search text. onCreate sets up the window and pager and starts
 * TouchPagerLoadThread; loadIntentData reads the search text, start position and single-picture
 * flag and passes on to AdapterSetupTask on the UI thread. TouchImageFragment2 pages register
 * ToggleCallbacks and draw through this activity's loader, enlargeLoader and loadingBitmap. Going
 * back stores the list on the application and opens SearchEnlargeActivity at the current position.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.manager.cache.EnlargeLoader;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader;
import com.valtatix.tubar.manager.callback.ToggleCallback;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.touch.GalleryViewPager;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views2.SearchEnlargeActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class TouchPagerActivity2  extends BaseActivity
{
	ArrayList<Post> pictureList;
	ArrayList shownPages;
	GalleryViewPager viewPager;
	
	TouchPagerAdapter2 adapter;

    private Post selectedPicture;
    
    boolean scrolling = false;
    boolean stopped = false;
    boolean hintEnabled = false;
    
    int scrollStartPage = 0;
    int position = 0;
    boolean loadingMore = false;
    boolean updating = false;
    
    Handler handler = new Handler();
    
    /**
     * loadIntentData replaces the empty default with the SEARCH_TAG extra, which is null when the
     * intent lacks it.
     */
    private String searchText ="";
    public PictureLoader loader;
    public Bitmap loadingBitmap;
    public Bitmap defaultBitmap;
    public EnlargeLoader enlargeLoader;
    
    private HashMap callbacks;
    
	/**
	 * Paging anchor for batchDownloadAsync; loadIntentData sets it to null.
	 */
	Post currentPicture;
    Post emptyPicture;
	/**
	 * Single-picture flag read from the SINGLE_PIC_LEY extra, false when absent.
	 */
	boolean locked = false;
	


	private void setupViews() {

		findViews();

		shownPages = new ArrayList();
	}

	/**
	 * An index at or past the end of the list, or a null list, is ignored; the last page is
	 * selected after 300 ms through ShowImageTask.
	 */
	void showPage(int position) {

		if (pictureList == null || position >= pictureList.size()) {
			return;
		}

		Post picture = (Post) pictureList.get(position);

        if ( position == pictureList.size() -1 ) {

        	handler.postDelayed(new ShowImageTask(this, picture), 300);
        }
        else {
        	
            this.updateSelectedPicture(picture);
        }
	}
	
	
	/**
	 * Starts without a result; these extra keys must match the ones loadIntentData reads.
	 */
	public static void start4(Activity activity, int position, String searchText, boolean singlePic) {
		Intent intent = new Intent(activity, TouchPagerActivity2.class);
		intent.putExtra("PIC_LIST_POSTION_TAG", position);
		intent.putExtra("SEARCH_TAG", searchText);
		intent.putExtra("SINGLE_PIC_LEY", singlePic);

		activity.startActivity(intent);
	}
	
	private void loadSearchAlbum() {
		new TouchPagerLoadThread(this).start();
	}
	
	// shows the message for a server result code
	void showResultToast(int result) {
		// Codes 2 and 45004 remove emptyPicture and refresh the adapter; codes not listed show
		// nothing.
		switch ( result ) {
		case 0:
			TuBarApp.getInstance().showMessageToast(2131361795) ;
			break;
		case 1:
			TuBarApp.getInstance().showMessageToast(2131361798) ;
			break;
		case 2:
			TuBarApp.getInstance().showMessageToast(2131361815) ;
			if ( pictureList != null && pictureList.contains(emptyPicture) ) {
				pictureList.remove(emptyPicture);
			}
			adapter.notifyDataSetChanged();
			break;
		case 45001:
			TuBarApp.getInstance().showMessageToast(2131361839) ;
			break;
		case 45004:
			TuBarApp.getInstance().showMessageToast(2131361815) ;
			if ( pictureList.contains(emptyPicture) ) {
				pictureList.remove(emptyPicture);
			}
			adapter.notifyDataSetChanged();
			TuBarApp.getInstance().showMessageToast(2131361842) ;
			break;
		}
	}

    /**
     * The previous post's callback is closed only when a different post is chosen; with no
     * callbacks registered the selection is not recorded.
     */
    void updateSelectedPicture(Post model) {
    	if( this.callbacks == null ) {
    		return;
    	}
    	
    	if( this.selectedPicture != null && this.selectedPicture != model ) {
    		ToggleCallback listener = (ToggleCallback)callbacks.get(selectedPicture);
    		if(listener != null) {
    			listener.onToggleClose();
    		}
    	}
    	
    	ToggleCallback listener = (ToggleCallback)callbacks.get( model );
    	if( listener != null) {
    		listener.onToggleOpen();
    	}
    	
    	this.selectedPicture = model;
    }

    
    /**
     * The loaders are created with the class's simple name, which equals the literal later passed
     * to setActive. The picture loader gets full screen size under key 500, and the enlarge loader
     * width / 7 by width / 5 under key 501, e.g. 154 by 216 on a 1080-wide screen.
     */
    final void initCache() {
    	
		int[] screenSize = DeviceHelper.getScreenSize(getApplicationContext());
    	
    	ImageConfig pictureConfig = new ImageConfig();
		pictureConfig.width = screenSize[0];
		pictureConfig.height = screenSize[1];
		loader = PictureLoader.create(this.getApplicationContext(), TouchPagerActivity2.class.getSimpleName(), ((TuBarApp)this.getApplication()).getScreenSize());
		loader.setSizeConfig(500, pictureConfig);
		
		this.defaultBitmap = DeviceHelper.decodeSampledBitmap(this, 2130837583);
		loader.setActive("TouchPagerActivity2", true);
		
		enlargeLoader = EnlargeLoader.create(this.getApplicationContext(), TouchPagerActivity2.class.getSimpleName(), ((TuBarApp)this.getApplication()).getScreenSize());
		
    	ImageConfig config = new ImageConfig();
		config.width = screenSize[0] / 7;
		config.height = screenSize[0] / 5;
		enlargeLoader.setSizeConfig(501, config);

		loadingBitmap = DeviceHelper.decodeSampledBitmap(this.getApplicationContext(), R.drawable.bg_default_image);
        
		enlargeLoader.setActive("TouchPagerActivity2", true);
	}

	private void findViews() {

		viewPager = (GalleryViewPager) findViewById(R.id.view_pager);
	}

	final void loadIntentData() {

		emptyPicture = new Post();
		
		pictureList = new ArrayList();
		currentPicture = null;
		position = 0;
		
		Intent intent = getIntent();

		if (intent != null) {
			searchText = intent.getStringExtra("SEARCH_TAG");
			// A missing position extra gives -1.
			position = intent.getIntExtra("PIC_LIST_POSTION_TAG", -1);
			locked = intent.getBooleanExtra("SINGLE_PIC_LEY", false);
			runOnUiThread(new AdapterSetupTask(this));
		} 
	}

	final void setupPageListener() {

		viewPager.setOnPageChangeListener(new TouchPagerPageListener(this));
	}
	

	/**
	 * Asks for 18 results from currentPicture for searchText, with the 100*100 size string and the
	 * app's default sort, delivered to TouchPagerLoadListener2.
	 */
	final void loadSearchResults() {
		
		AppManager.getAlbumManager(getApplicationContext()).batchDownloadAsync(searchText, currentPicture, 18, "100*100", AppConfig.defaultSort, new TouchPagerLoadListener2( TouchPagerActivity2.this ));
	}

	public void removeListener(Post model) {
		if( callbacks != null ) {
			if( callbacks.containsKey(model)) {
				callbacks.remove(model);
			}
		}
	}
	/**
	 * The first callback registered for a post stays until removeListener drops it.
	 */
	public void addListener(Post model, ToggleCallback listener) {
		if( callbacks == null ) {
			callbacks = new HashMap();
		}
		if( !callbacks.containsKey(model)) {
			callbacks.put( model, listener );
		}
	}

	/**
	 * The list travels through the application rather than the intent, and the search screen
	 * reopens at the current position with the same search text.
	 */
	@Override
	public void onBackPressed() {
		if( pictureList != null ) {
	        if ( pictureList.contains(emptyPicture) ) {
	        	pictureList.remove(emptyPicture);
	        }

	        ((TuBarApp)this.getApplication()).setPictureList(pictureList);
	        pictureList = null;
	        // The pager is told its list is gone, or its next layout throws before finish lands.
	        adapter.notifyDataSetChanged();
		}
		SearchEnlargeActivity.startForResult(this, position, searchText);
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		setContentView(R.layout.activity_touch_pager);

		setupViews();
		loadSearchAlbum();
		
		stopped = false;
	}

	/**
	 * Unlike the album pager, no loader is deactivated here; only onStop switches off the enlarge
	 * loader.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		VoiceManager.getInstance().cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();

		stopped = false;
		if( enlargeLoader != null ) {
			enlargeLoader.setActive("TouchPagerActivity2", true);
		}
	}

	/**
	 * Not calling super also leaves the framework's view and fragment state unsaved.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// no state is saved
	}

	@Override
	protected void onStart() {
		super.onStart();
		stopped = false;
	}

	/**
	 * The enlarge loader stays inactive from here until onResume turns it back on.
	 */
	@Override
	protected void onStop() {
		stopped = true;
		super.onStop();
		
		if( enlargeLoader != null ) {
			enlargeLoader.setActive("TouchPagerActivity2", false);
		}
	}


}
