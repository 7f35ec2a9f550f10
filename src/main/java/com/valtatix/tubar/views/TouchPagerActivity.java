/*
 * Full-screen pager activity that shows an album's posts one per page and tells page fragments
 * when their post is selected or left. onCreate sets up the window and pager and starts
 * PagerInitThread; initCache, loadIntentData, setupPageListener and the page loads are not called
 * within this class. Fragments register ToggleCallbacks keyed by their post, and
 * updateSelectedPicture closes the old one and opens the new one. Going back hands the list to the
 * application, opens EnlargeActivity offline at the saved index and finishes.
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
import com.valtatix.tubar.model.Account;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.touch.GalleryViewPager;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class TouchPagerActivity extends BaseActivity
{
	ArrayList<Post> pictureList;
	ArrayList toastedPages;
	GalleryViewPager viewPager;

	TouchPagerAdapter adapter;

    public EnlargeLoader enlargeLoader;
    public PictureLoader pictureLoader;
    private int thumbWidth;
    private int thumbHeight;
    private String sizeKey;
    private HashMap callbacks;
    private Post selectedPicture;
    
    boolean dragging = false;
    boolean stopped = false;
    boolean hintEnabled = false;
    int dragPage = 0;
    int index = 0;
    boolean allLoaded = false;
    boolean updating = false;
    
    Handler handler = new Handler();
    
    int fromOffline = -1;
    boolean fromMessage = false;
    AlbumInfo album;
	/**
	 * Paging anchor for the album manager's list requests; loadIntentData resets it to null.
	 */
	Post anchor;
	Account comment;
    Post emptyPicture;
	
    public Bitmap loadingBitmap;
    public Bitmap defaultBitmap;
    


	private void setupViews() {

		findViews();

		toastedPages = new ArrayList();
	}

	/**
	 * A null list or an index at or past the end is ignored; the last page is selected after 300
	 * ms through PagerShowPictureRunnable, any other page at once.
	 */
	void showPage(int position) {

		if (pictureList == null || position >= pictureList.size()) {
			return;
		}

		Post picture = (Post) pictureList.get(position);

        if ( position == pictureList.size() -1 ) {

        	handler.postDelayed(new PagerShowPictureRunnable(this, picture), 300);
        }
        else {
        	
            this.updateSelectedPicture(picture);
        }
        

	}
	
	
	/**
	 * Starts the pager for a result with request code 9000; the extra keys carry the origin flags,
	 * the start index, the album and the comment.
	 */
	public static void launch(Activity activity, int position, AlbumInfo album, Account comment, boolean isMessage, int isOffline) {
		Intent intent = new Intent(activity, TouchPagerActivity.class);
		intent.putExtra("ISFROMMESSAGE_TAG", isMessage);
		intent.putExtra("ISFROMEOFFLINE", isOffline);
		intent.putExtra("INDEX_TAG", position);
		intent.putExtra("ALBUMINFO_TAG", album);
		intent.putExtra("COMMENTINFO_TAG", comment);
		
		activity.startActivityForResult(intent, 9000);
	}
	
	private void loadAlbum() {
		
		new PagerInitThread(this).start();
	}
	
	// shows the message for a server result code
	void showResultToast(int result) {
		// Codes 2 and 45004 also remove emptyPicture from the list and refresh the adapter, 45004
		// showing a second message afterwards; any other code shows nothing.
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
			if ( pictureList != null && pictureList.contains(emptyPicture) ) {
				pictureList.remove(emptyPicture);
			}
			adapter.notifyDataSetChanged();
			TuBarApp.getInstance().showMessageToast(2131361842) ;
			break;
		}
	}

    /**
     * Nothing happens until a fragment has registered. Moving from post A to B calls A's
     * onToggleClose and then B's onToggleOpen; selecting A again while A is selected calls only
     * onToggleOpen.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_touch_pager);

		setupViews();
		
		loadAlbum();
		
		stopped = false;
	}
	
    /**
     * Thumbnails are a third of the screen width with a 7:5 height: a 1080-wide screen gives 360
     * by 504 and the key 360x504. The picture loader gets the full screen under key 500 and the
     * enlarge loader width / 7 by width / 5 (154 by 216) under key 501.
     */
    final void initCache() {
    	
    	int[] screenSize = DeviceHelper.getScreenSize(getApplicationContext());
    	this.thumbWidth = screenSize[0] / 3;
    	this.thumbHeight = thumbWidth * 7 / 5;
    	this.sizeKey = thumbWidth + "x" + thumbHeight;
    	
    	ImageConfig pictureConfig = new ImageConfig();
		pictureConfig.width = screenSize[0];
		pictureConfig.height = screenSize[1];
		pictureLoader = PictureLoader.create(this.getApplicationContext(), "EnlargeActivity", ((TuBarApp)this.getApplication()).getScreenSize());
		pictureLoader.setSizeConfig(500, pictureConfig);
		pictureLoader.setActive("EnlargeActivity", true);
		
		this.defaultBitmap = DeviceHelper.decodeSampledBitmap(this, 2130837583);

    	enlargeLoader = EnlargeLoader.create(this, "EnlargeActivity", ((TuBarApp)this.getApplication()).getScreenSize());

    	ImageConfig config = new ImageConfig();
		config.width = screenSize[0] / 7;
		config.height = screenSize[0] / 5;
		enlargeLoader.setSizeConfig(501, config);

		loadingBitmap = DeviceHelper.decodeSampledBitmap(this, R.drawable.bg_default_image);
        
		enlargeLoader.setActive("EnlargeActivity", true);
	}

	private void findViews() {

		viewPager = (GalleryViewPager) findViewById(R.id.view_pager);
	}

	/**
	 * A fresh empty Post becomes emptyPicture, the entry that showResultToast and onBackPressed
	 * remove from the list. runOnUiThread runs PagerIntentRunnable at once when already on the
	 * main thread and posts it otherwise.
	 */
	final void loadIntentData() {

		emptyPicture = new Post();
		
		pictureList = new ArrayList();
		anchor = null;
		index = 0;
		
		Intent intent = getIntent();

		if (intent != null) {
			runOnUiThread(new PagerIntentRunnable(this, intent));
		} 
	}

	final void setupPageListener() {

		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
	}

	final void loadFirstPage() {
		
		AppManager.getAlbumManager(this.getApplicationContext()).resolveItemAsync(this.album, new PagerAlbumListener(this));
	}
	
	/**
	 * Stops any playing voice first; the request for 18 posts from the anchor matches
	 * loadNextPage's exactly.
	 */
	final void loadPreviousPage() {
		
		VoiceManager.getInstance().cancel();
		AppManager.getAlbumManager(this.getApplicationContext()).fetchPictureListAsync(new TouchPagerLoadListener(this), album, null, anchor, 18);
	}
	
	final void loadNextPage() {

		AppManager.getAlbumManager(this.getApplicationContext()).fetchPictureListAsync(new TouchPagerLoadListener(this), album, null, anchor, 18);
	}
	
	public void removeListener(Post model) {
		if( callbacks != null ) {
			if( callbacks.containsKey(model)) {
				callbacks.remove(model);
			}
		}
	}
	/**
	 * Keeps the first callback per post; a later one for the same post is ignored until
	 * removeListener drops the entry. Lookups use Post's equals and hashCode.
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
	 * emptyPicture is removed before the list is stored on the application, and EnlargeActivity is
	 * opened with the current index, album, comment and origin flags.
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
		EnlargeActivity.launchOffline(this, index, album, comment, fromMessage, fromOffline);
		finish();
	}

	/**
	 * Only the picture loader is deactivated here; the enlarge loader is switched off in onStop.
	 */
	@Override
	protected void onDestroy() {
		if( this.pictureLoader != null ) {
			pictureLoader.setActive("EnlargeActivity", false);
		}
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
			enlargeLoader.setActive("EnlargeActivity", true);
		}
	}

	/**
	 * Skipping the super call also skips the framework's saving of view and fragment state.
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
	 * Together with onResume, this keeps the enlarge loader active only while the activity is
	 * between resume and stop, once initCache has created it.
	 */
	@Override
	protected void onStop() {
		stopped = true;
		super.onStop();
		
		if( enlargeLoader!= null ) {
			enlargeLoader.setActive("EnlargeActivity", false);
		}
	}


}
