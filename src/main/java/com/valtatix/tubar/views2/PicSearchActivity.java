/*
 * Shows picture search results for a tag passed in the launching intent. onCreate builds the
 * views, adapters and image loader sizes, then requests the first page of 18 results through one
 * of two RequestManager calls. The grid's data comes back through the application's shared picture
 * list when a child activity returns result code 200, which SearchEnlargeActivity sets on back.
 * onResume and onStop turn the loader's "PicSearchActivity" key on and off, so that key must match
 * the one passed to PictureLoader2.create.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.valtatix.tubar.manager.account.RequestManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views.MessageDialog;

import java.util.ArrayList;

public class PicSearchActivity extends BaseActivity
{
    /**
     * Cell size as "widthxheight", passed to batchDownloadAsync; on a 1080-pixel-wide screen it is
     * "360x504".
     */
    String itemSize;
    ImageView backButton;
    AlbumInfo categoryItem;
    ImageView clearButton;
    PullToRefreshView firstRefreshView;
    Handler handler;
    private ListView resultList;
    private int itemHeight;
    private int itemWidth;
    private PictureLoader2 imageCacheManager;
    private Button searchButton;
    ImageView emptyView;
    MessageDialog loadingDialog;
    /**
     * Passed with the tag to batchDownloadAsync; onActivityResult sets it to the last entry of the
     * returned list, or to null when that list is empty.
     */
    Post lastPic;

    SearchResultAdapter picAdapter;
    private GridView picGrid;
    ArrayList picList;
    PullToRefreshView secondRefreshView;
    RequestManager searchRequester;
    ArrayList tempList;

    BarListAdapter resultAdapter;
    String searchTag;

    private TextView titleText;
    /**
     * Selects the request in requestData: true uses batchDownloadAsync, false uses
     * queryAlbumsAsync with categoryItem.
     */
    boolean useDefaultSearch;

    public PicSearchActivity()
    {
        useDefaultSearch = true;
    }

    /**
     * Must run first, since initData and initSizeAndCache use these views. Both refresh views
     * start with pulling disabled, and the first stays hidden until onActivityResult gets a
     * non-empty list.
     */
    private void initViews()
    {
        titleText = (TextView)findViewById(R.id.title_name);
        backButton = (ImageView)findViewById(R.id.search_backwards);
        clearButton = (ImageView)findViewById(R.id.search_clear);
        searchButton = (Button) findViewById(R.id.search_btn);
        firstRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_first);
        firstRefreshView.setRefreshEnabled(false);
        secondRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_sec);
        secondRefreshView.setRefreshEnabled(false);
        secondRefreshView.setRefreshEnabled(false);
        resultList = (ListView) findViewById(R.id.category_list2);
        picGrid = (GridView) findViewById(R.id.category_grid);

        emptyView = (ImageView) findViewById(R.id.blank_view);
        emptyView.setVisibility(View.GONE);
        this.firstRefreshView.setVisibility(View.GONE);
        loadingDialog = new MessageDialog(this, R.string.loading);
    }

    /**
     * Code 0 shows the favorite toast and 2 the removal message; 1 and any other value show
     * nothing.
     */
    final void showActionToast(int i)
    {
        switch (i) {
		case 0:
			TuBarApp.getInstance().showResourceToast(R.string.feedback_msg, R.drawable.ic_action_favorite_white);
			break;

		case 1:
		default:
			break;

		case 2:
			TuBarApp.getInstance().showMessageToast(R.string.remove_msg);
			break;
		}
    }

    /**
     * The tag goes under "SEARCH_TAG", which initSizeAndCache reads back for the title and
     * requests.
     */
    public static void startSearch(Activity activity, String searchTag)
    {
        Intent intent = new Intent(activity, PicSearchActivity.class);
        intent.putExtra("SEARCH_TAG", searchTag);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
    }

    /**
     * The grid adapter starts on the same empty picList, and each scroll listener gets this
     * activity.
     */
    private void initData()
    {
        handler = new Handler();
        tempList = new ArrayList();
        picList = new ArrayList();

        picAdapter = new SearchResultAdapter(this, this.picList);
        picGrid.setAdapter(picAdapter);

        picGrid.setOnScrollListener(new PicSearchScrollListener(this));
        resultAdapter = new BarListAdapter(this, true);
        resultList.setAdapter(resultAdapter);

        resultList.setOnScrollListener(new PicSearchTabScrollListener(this));
    }

    /**
     * Must follow initData, because it gives the loader to picAdapter and resultAdapter. Grid
     * cells use a width of a third of the screen and a 7:5 height ratio; key 924 is a fixed
     * 200x200 size with corner radius 12.
     */
    private void initSizeAndCache()
    {
        itemWidth = DeviceHelper.getScreenSize(getApplicationContext())[0] / 3;
        // Multiplies before dividing in integer math: 360 * 7 = 2520, then / 5 = 504.
        itemHeight = itemWidth * 7/5;
        itemSize = new StringBuilder(String.valueOf(itemWidth)).append("x").append(itemHeight).toString();
        imageCacheManager = PictureLoader2.create(getApplicationContext(), "PicSearchActivity", ((TuBarApp)getApplication()).getScreenSize());
        ImageConfig sizeConfig = new ImageConfig();
        sizeConfig.width = getResources().getDisplayMetrics().widthPixels / 3;
        sizeConfig.height = sizeConfig.width * 7 / 5;
        imageCacheManager.setSizeConfig(905, sizeConfig);

        sizeConfig = new ImageConfig();
        sizeConfig.width = 200;
        sizeConfig.height = 200;
        sizeConfig.cornerRadius = 12;
        imageCacheManager.setSizeConfig(924, sizeConfig);

        imageCacheManager.setActive("PicSearchActivity", true);
        searchRequester = AppManager.getRequestManager(getApplicationContext());
        picAdapter.setLoader(this.imageCacheManager);

        Intent intent = getIntent();

        // With no intent, searchTag stays null and the title reads "搜索：null", because string
        // concatenation prints null.
        if(intent != null)
        {
            searchTag = intent.getStringExtra("SEARCH_TAG");
        }

       titleText.setText("搜索："+searchTag);
       resultAdapter.setImageCache(imageCacheManager);
    }

    /**
     * Runs last in onCreate, after the first request has already been sent.
     */
    private void bindListeners()
    {
        backButton.setOnClickListener(new PicSearchSwitchOnClickListener( this));
        clearButton.setOnClickListener( new PicSearchSwitchOffClickListener( this));
        firstRefreshView.setOnFooterRefreshListener(new PicSearchRefreshListener( this));
        searchButton.setOnClickListener(new PicSearchBackClickListener( this));
        this.secondRefreshView.setOnFooterRefreshListener(new PicSearchLoadMoreListener(this));
        searchButton.setOnClickListener(new PicSearchBackClickListenerTwo(this));
        resultList.setOnItemClickListener(new PicSearchItemClickListener( this));
    }


    /**
     * Asks for pages of 18. The loading dialog is shown only if it is not already showing, so
     * repeated calls open a single dialog.
     */
    final void requestData()
    {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();

        if (useDefaultSearch)
        {
            searchRequester.batchDownloadAsync(searchTag, lastPic, 18, this.itemSize, AppConfig.searchType, new PicSearchMoreLoadCallback(this, false));
            return;
        }
        else
        {
            searchRequester.queryAlbumsAsync(searchTag, null, categoryItem, 18, new PicSearchPageLoadCallback(this, false));
            return;
        }
    }

    /**
     * Only the result code is checked, not the request code, so any child that returns 200
     * refreshes the grid from the application's list.
     */
    protected void onActivityResult(int i, int j, Intent intent)
    {
        if(j == 200)
        {
            picList = ((TuBarApp)getApplication()).takePictureList();

            // A returned list is kept only if it has at least one entry. A null or empty
            // list resets to empty and clears lastPic.
            if(picList!= null && picList.size() > 0)
            {
                Post newLast = null;
                // The last entry becomes the cursor for the next batchDownloadAsync call.
                newLast = (Post)picList.get(picList.size() - 1);
                lastPic = newLast;
                picAdapter.setData(picList,searchTag);

                if (picList.size() < 1) {
                    emptyView.setVisibility(View.VISIBLE);
                    this.firstRefreshView.setVisibility(View.GONE);
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                    this.firstRefreshView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // A fresh list is used so that the adapter and onResume never get null.
                picList = new ArrayList();
                lastPic = null;
                picAdapter.setData(picList,searchTag);
            }
        }
    }

    /**
     * The order matters: views, then adapters, then the loader and tag, then the first request,
     * then listeners.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pic_search);
        this.initViews();
        this.initData();
        this.initSizeAndCache();
        this.requestData();
        this.bindListeners();
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void onPause()
    {
        super.onPause();
    }

    /**
     * Re-enables the loader stopped in onStop. Adapters refresh only when a tag is present, and a
     * null picList is first filled from the application's shared list.
     */
    protected void onResume()
    {
        super.onResume();

        if (imageCacheManager != null) {
            imageCacheManager.setActive("PicSearchActivity", true);
        }

        if (!TextUtils.isEmpty(searchTag)) {

            if (this.picList == null) {
                this.picList = ((TuBarApp)getApplication()).takePictureList();
            }

            if (this.picList != null) {
                this.picAdapter.setData(this.picList, searchTag);
            }

            if (this.resultAdapter != null)
            {
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pauses loading under this activity's key and lets DeviceHelper recycle the grid's views
     * while the activity is not visible.
     */
    protected void onStop()
    {
        super.onStop();

        if (imageCacheManager != null) {
            imageCacheManager.setActive("PicSearchActivity", false);
        }

        if (picAdapter != null) {
            DeviceHelper.recycleGridView(picGrid);

        }
    }

}
