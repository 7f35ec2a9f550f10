/*
 * Pages full-screen through pictures taken from the application's shared list. The intent supplies
 * the start index, the search tag and a single-picture flag. In list mode with at least two
 * pictures, an empty placeholder Post is added as the last page, and previousPic marks the last
 * real picture, which loadDetail uses as the cursor for 18 more results. Each Post can register a
 * ToggleCallback that is opened or closed as the active page changes. Leaving removes the
 * placeholder and writes the list back to the application, setting result 200 on back.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader;
import com.valtatix.tubar.manager.callback.ToggleCallback;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views.TouchPagerActivity2;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchEnlargeActivity extends BaseActivity
{
    /**
     * Static, so it is decoded once from pic_default_medium and shared by later instances; nothing
     * here clears it.
     */
    public static Bitmap sharedBitmap = null;
    /**
     * Maps each Post to its ToggleCallback. It is created lazily by addAnimator, so
     * updateActivePic does nothing until the first registration.
     */
    private HashMap animatorMap;
    private Post activePic;
    private TextView backText;
    private TextView detailText;
    public PictureLoader pictureCache;
    private ViewPager pager;
    ArrayList pendingList;
    ArrayList<Post> picList;
    /**
     * The empty last page in list mode. It is removed by showLoadStatus(2), finishWithResult and
     * onBackPressed before the list leaves this activity.
     */
    Post placeholderPic;
    private String searchTag = "";
    private TextView shareText;
    private TextView saveText;

    boolean dragStarted;
    int initialIndex = 0;
    int startPosition = 0;
    boolean isPaused = false;
    boolean lastPageHintEnabled = false;
    boolean isStopped = false;

    Handler handler = new Handler();

    /**
     * The last real picture, which sits just before the placeholder; it stays null when no
     * placeholder is added.
     */
    Post previousPic;
    SearchEnlargePagerAdapter pagerAdapter;

    boolean singlePicMode = false;

    String sourceActivity = "";

    /**
     * Indexes at or past the end are ignored, and i must be non-negative. The last index schedules
     * the load runnable after 300 ms instead of activating: with 5 pictures plus the placeholder,
     * openPicture(5) schedules the load and openPicture(2) activates picture 2.
     */
    void openPicture(int i)
    {
        if (i < this.picList.size())
        {
            Post post = (Post)picList.get(i);
            if (i == this.picList.size() - 1) {
                this.handler.postDelayed(new SearchEnlargeLoadItemRunnable(this, post), 300L);
                return;
            }

            updateActivePic(post);
            return;
        }
    }

    public SearchEnlargeActivity()
    {
        dragStarted = false;
    }

    /**
     * Uses a plain start with no result, and single mode adds no placeholder page.
     */
    public static void startSinglePic(int position, String keyword, Activity app)
    {
        Intent localIntent = new Intent(app, SearchEnlargeActivity.class);
        localIntent.putExtra("PIC_LIST_POSTION_TAG", position);
        localIntent.putExtra("SEARCH_TAG", keyword);
        localIntent.putExtra("SINGLE_PIC_LEY", true);
        app.startActivity(localIntent);
    }

    /**
     * Request code 200; the caller's onActivityResult then checks for result code 200.
     */
    public static void startForResult(Activity activity, int index, String keyWord)
    {
        Intent localIntent = new Intent(activity,SearchEnlargeActivity.class);
        localIntent.putExtra("PIC_LIST_POSTION_TAG", index);
        localIntent.putExtra("SEARCH_TAG", keyWord);
        localIntent.putExtra("SINGLE_PIC_LEY", false);
        activity.startActivityForResult(localIntent, 200);
    }

    /**
     * Starts MainActivity and finishes this screen; the action value is not read.
     */
    void backToMain(int action)
    {
        startActivity(new Intent(this, MainActivity.class)) ;
        finish();
    }

    /**
     * Closes the callback of the previously active post if it differs, then opens the new post's
     * callback. Calling this again with the same post reopens it without closing it first.
     */
    void updateActivePic(Post post)
    {
        if (this.animatorMap != null) {

            if ((this.activePic != null) && (this.activePic != post)) {
               ToggleCallback callback = (ToggleCallback)this.animatorMap.get(this.activePic);
                if (callback != null) {
                    callback.onToggleClose();
                }
            }

            ToggleCallback callback = (ToggleCallback)this.animatorMap.get(post);
            if (callback != null) {

                callback.onToggleOpen();
            }

            this.activePic = post;
        }
    }

    private void initPicList()
    {
        bindViews();
        pendingList = new ArrayList();
    }

    /**
     * Status 0 and 1 only show toasts. Status 2 also drops the placeholder page and tells the
     * pager the list changed; other values do nothing.
     */
    final void showLoadStatus(int status)
    {
        switch (status) {
        case 0:
            TuBarApp.getInstance().showResourceToast( R.string.feedback_msg, R.drawable.ic_action_favorite_white);
            break;

        case 1:
            TuBarApp.getInstance().showMessageToast( R.string.collection_msg);
            break;

        case 2:
            TuBarApp.getInstance().showMessageToast(R.string.remove_msg);

            if (picList != null && picList.contains(placeholderPic))
                picList.remove(placeholderPic);

            pagerAdapter.notifyDataSetChanged();
            break;
        }
    }

    /**
     * Key 500 is the full screen and key 501 is a thumbnail of width / 7 by width / 5. On a
     * 1080x1920 screen these are 1080x1920 and 154x216.
     */
    private void initCache()
    {
        pictureCache = PictureLoader.create(getApplicationContext(), "SearchEnlargeActivity",((TuBarApp)getApplication()).getScreenSize());
        ImageConfig sizeConfig = new ImageConfig();
        int[] screen = DeviceHelper.getScreenSize(getApplicationContext());
        sizeConfig.width = screen[0];
        sizeConfig.height = screen[1];
        pictureCache.setSizeConfig(500, sizeConfig);
        sizeConfig = new ImageConfig();
        sizeConfig.width = (screen[0] / 7);
        sizeConfig.height = (screen[0] / 5);
        pictureCache.setSizeConfig(501, sizeConfig);

        if(sharedBitmap == null)
        {
            sharedBitmap = DeviceHelper.decodeSampledBitmap(this.getApplicationContext(), R.drawable.pic_default_medium);
        }
        pictureCache.setActive("SearchEnlargeActivity", true);
    }

    private void bindViews()
    {
        backText = (TextView)findViewById(R.id.more);
        saveText = (TextView)findViewById(R.id.download);
        detailText = (TextView)findViewById(R.id.close_btn);
        pager = (ViewPager) findViewById(R.id.search_enlarge_pager);
        shareText = (TextView)findViewById(R.id.share);
    }

    /**
     * Needs bindViews first because it uses pager. A missing position gives -1, which skips both
     * setCurrentItem and the delayed load. With 4 pictures in list mode, the placeholder becomes
     * index 4 and previousPic is index 3.
     */
    private void readIntentExtras()
    {
        placeholderPic = new Post();
        picList = new ArrayList();
        previousPic = null;
        startPosition = 0;
        Intent i = getIntent();
        if (i != null) {
            sourceActivity = getIntent().getExtras().getString("SEARCH_TAG");
            searchTag = i.getStringExtra("SEARCH_TAG");
            startPosition = i.getIntExtra("PIC_LIST_POSTION_TAG", -1);
            singlePicMode = i.getBooleanExtra("SINGLE_PIC_LEY", false);
            this.pager.setVisibility(0);
            this.picList = ((TuBarApp)getApplication()).takePictureList();

            if (this.picList == null) {
                this.picList = new ArrayList();
            }

            // With fewer than two pictures, or in single mode, there is no placeholder and
            // previousPic stays null.
            if (!singlePicMode && 2 <= this.picList.size()) {
                this.picList.add(this.placeholderPic);
                previousPic = (Post)this.picList.get(this.picList.size() - 2);
            }

            pagerAdapter = new SearchEnlargePagerAdapter( this, getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);

            if (this.startPosition != -1)
            {
                this.pager.setCurrentItem(startPosition);
                handler.postDelayed(new SearchEnlargeLoadRunnable(this), 300);
            }
        }
    }

    private void bindListeners()
    {
        shareText.setOnClickListener(new SearchEnlargeShareClickListener( this));
        saveText.setOnClickListener(new SearchEnlargeFavoriteClickListener( this));
        backText.setOnClickListener(new SearchEnlargeMoreClickListener( this));
        pager.setOnPageChangeListener( new SearchEnlargePageChangeListener(this));
        detailText.setOnClickListener(new SearchEnlargeCloseClickListener( this));

    }


    /**
     * Fetches the next 18 results after previousPic, with the size string "100*100".
     */
    final void loadDetail()
    {
        AppManager.getRequestManager(this.getApplicationContext()).batchDownloadAsync(this.searchTag, previousPic, 18, "100*100", AppConfig.searchType, new SearchEnlargeDataCallback(this));
    }

    /**
     * Opens TouchPagerActivity2 at the original start position, not the current page, after
     * writing the cleaned list back to the application.
     */
    public void finishWithResult()
    {
        if (picList != null) {

            if (picList.contains(placeholderPic))
                picList.remove(placeholderPic);
            // The pager is told its list changed, or its next layout throws before finish lands.
            pagerAdapter.notifyDataSetChanged();

            ((TuBarApp)getApplication()).setPictureList(picList);
        }
        TouchPagerActivity2.start4(this, startPosition, searchTag, singlePicMode);
        finish();
    }

    public void removeAnimator(Post post)
    {
        if ((animatorMap != null) && (animatorMap.containsKey(post)))
            animatorMap.remove(post);
    }

    /**
     * The first callback registered for a post wins; later ones are ignored until removeAnimator
     * drops the entry.
     */
    public void addAnimator(Post post, ToggleCallback toggleCallback)
    {
        if (animatorMap == null)
            animatorMap = new HashMap();

        if(!animatorMap.containsKey(post))
        {
            animatorMap.put(post, toggleCallback);
        }
    }

    public void setInputMode()
    {
        getWindow().setSoftInputMode(18);
    }

    /**
     * The single-picture branch starts MainActivity and then continues into the code below. With
     * an empty fragment back stack, the cleaned list is handed back and result 200 is set, which
     * PicSearchActivity waits for.
     */
    public void onBackPressed()
    {

        if (singlePicMode) {
            if (this.sourceActivity.equals("UserPresentActivity")) {
                if (AppManager.getAccount(getApplicationContext()).isLoggedIn())
                    backToMain(0);
                else
                    backToMain(1);
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }

        if (this.getSupportFragmentManager().getBackStackEntryCount() < 1) {

            if (picList != null) {

                if (picList.contains(placeholderPic))
                    picList.remove(placeholderPic);

                ((TuBarApp) getApplication()).setPictureList(picList);
            }
            picList = null;
            setResult(200);
        }
        super.onBackPressed();
    }

    /**
     * initPicList binds the views that readIntentExtras needs, and listeners are attached only
     * after the pager has its adapter.
     */
    protected void onCreate(Bundle savedSate)
    {
        super.onCreate(savedSate);
        setVolumeControlStream(3);
        getWindow().setSoftInputMode(32);
        setContentView(R.layout.activity_searchenlarge_pager_new);
        initCache();
        initPicList();
        readIntentExtras();
        bindListeners();
        isStopped = false;
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void onPause()
    {
        super.onPause();
        // Stops any voice playback when the screen loses focus.
        VoiceManager.getInstance().cancel();
    }

    protected void onResume()
    {
        super.onResume();
        isStopped = false;

        if (pictureCache != null)
            pictureCache.setActive("SearchEnlargeActivity", true);
    }

    protected void onSaveInstanceState(Bundle bundle)
    {
    }

    protected void onStart()
    {
        super.onStart();
        isStopped = false;
    }

    protected void onStop()
    {
        // Set before super.onStop, so the flag is already true during the rest of the stop
        // sequence.
        isStopped = true;

        if (pictureCache != null)
            pictureCache.setActive("SearchEnlargeActivity", false);

        super.onStop();
    }
}
