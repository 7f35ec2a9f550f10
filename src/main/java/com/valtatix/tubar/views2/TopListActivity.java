/*
 * Screen that lists one top list's entries under a banner header. onCreate reads the list id and
 * name from the intent, builds an image loader with two size configs, adds the banner as a list
 * header, wires listeners, then starts two requests for the same id: banner ads and a feed search.
 * Fields without the private modifier are reachable from the listener and callback helpers built
 * with this activity. onResume and onStop switch the loader on and off under the "TopListActivity"
 * tag, and a return with request code 100 reloads everything when the user is logged in.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BannerView;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Notice;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views.EnlargeActivity;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Shows the entries of a top list.
 */
public class TopListActivity extends BaseActivity
{
    /**
     * Top list id from the TOP_ID extra; both the ad request and the feed search use it.
     */
    String topId;

    private String topName;

    private ListView listView;

    /**
     * Raw list, set to a new empty list in initData.
     */
    ArrayList topList;

    /**
     * Stays null until something assigns it; onResume pushes banners to the banner view only when
     * it is non-null.
     */
    ArrayList bannerList;

    ThreadAdapter adapter;

    private Button backButton;

    private TextView titleView;

    BannerView bannerView;

    PullToRefreshView refreshView;

    private View.OnClickListener bannerClickListener;

    private PictureLoader2 imageLoader;

    /**
     * Created at field initialization, so it is bound to the looper of the thread that builds the
     * activity, which is the main thread for activities the system starts.
     */
    Handler handler = new Handler();

    /**
     * Replaced by a fresh empty map on every loadData call, so each load round starts with nothing
     * pending.
     */
    LinkedHashMap pending;

    private void initData()
    {
        // The loader is registered under the tag "TopListActivity", and the setActive calls in
        // onResume and onStop must use the same tag.
        imageLoader = PictureLoader2.create(getApplicationContext(), "TopListActivity",
            ((TuBarApp) getApplication()).getScreenSize());

        ImageConfig bannerConfig = new ImageConfig();
        // Banner images use a fixed 200 by 200 size under key 803.
        bannerConfig.width = 200;
        bannerConfig.height = bannerConfig.width;

        imageLoader.setSizeConfig(803, bannerConfig);

        ImageConfig listConfig = new ImageConfig();
        // Row images span the screen width with a height of 0.38 of it, truncated by the int cast;
        // on a 1080-pixel-wide screen that is 1080 by 410.
        listConfig.width = getResources().getDisplayMetrics().widthPixels;
        listConfig.height = (int) (listConfig.width * 0.38f);

        imageLoader.setSizeConfig(105, listConfig);
        // Both extras are written by start; if the activity is launched without them,
        // getStringExtra returns null for each.
        topId = getIntent().getStringExtra("TOP_ID");
        topName = getIntent().getStringExtra("TOP_NAME");
        topList = new ArrayList();
    }

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void start(Activity activity, String topId, String name)
    {
        Intent intent = new Intent(activity, TopListActivity.class);
        intent.putExtra("TOP_ID", topId);
        intent.putExtra("TOP_NAME", name);
        activity.startActivity(intent);
    }

    /**
     * A null item is ignored. Type 0 opens the own album page when the logged-in user id equals
     * album.shareUrl and the friend page otherwise; type 1 clears the shared picture list and
     * opens the enlarge view at 0; types 2 and 3 open link with a VIEW intent, doing nothing on an
     * empty link and printing any exception; other types do nothing.
     */
    final void onItemSelected(Notice item)
    {
        if (item != null)
        {
            switch (item.type)
            {
                case 0:
                    if (item.album != null)
                    {
                        if(AppManager.getAccountManager(getApplicationContext()).isLoggedIn() &&
                        AppManager.getAccountManager(getApplicationContext()).getUserId().equals(item.album.shareUrl)) {
                            MyTubaActivity.start(this, item.album);
                        }
                        else {
                            FriendTubaActivity.start(this, item.album);
                        }
                    }
                    break;

                case 1:
                    if (item.album != null)
                    {
                        ((TuBarApp) getApplication()).setPictureList(null);
                        EnlargeActivity.launch(this, 0, item.album, null, false);
                    }
                    break;

                case 2:
                case 3:
                    try
                    {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        if (!TextUtils.isEmpty(item.link))
                        {
                            intent.setData(Uri.parse(item.link));
                            startActivity(intent);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void initViews()
    {
        backButton = (Button) findViewById(R.id.titlebar_close_button);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        refreshView = (PullToRefreshView) findViewById(R.id.refresh);
        refreshView.setRefreshEnabled(false);
        bannerView = new BannerView(this);
        listView = (ListView) findViewById(R.id.items_list);
        // The banner gets the list as its intercept parent and is added as a non-selectable
        // header, so the list counts it as row 0 in the positions it passes to item clicks.
        bannerView.setInterceptParent(listView);
        listView.addHeaderView(bannerView, null, false);
        titleView.setText(topName);

        // Banner taps go through their own listener, separate from the row listener set in
        // setListeners.
        bannerClickListener = new TopListItemClickListener(this);

        bannerView.setOnClickListener(bannerClickListener);
        bannerView.setImageLoader(imageLoader);
        // The adapter shares the banner's loader, so banner and row images both follow that
        // loader's active flag.
        adapter = new ThreadAdapter(this, imageLoader);
        listView.setAdapter(adapter);
    }

    private void loadData()
    {
        // The pending map is reset first, then both requests are started back to back without
        // waiting on each other.
        pending = new LinkedHashMap();
        AppManager.getAdManager(getApplicationContext()).requestBarAds(topId,
            new TopListCallback(this));
        AppManager.getFeedManager(getApplicationContext()).searchAsync("", "", topId,
            new TopListLoadCallback(this));
    }

    private void setListeners()
    {
        backButton.setOnClickListener(new TopListCloseListener(this));

        listView.setOnItemClickListener(new TopListEntryClickListener(this));
        refreshView.setOnFooterRefreshListener(new TopListRefreshListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled, and only a logged-in account triggers the reload;
        // resultCode is not checked.
        if (requestCode == 100)
        {
            if (AppManager.getAccountManager(getApplicationContext()).isLoggedIn())
            {
                loadData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_top_list);

        // initData must run first: initViews reads topName and imageLoader, and loadData reads
        // topId.
        initData();
        initViews();
        setListeners();
        loadData();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Undoes onStop: the loader is turned back on, rows are redrawn after their views were
        // recycled, and banners are reapplied once they have been loaded.
        if (imageLoader != null)
        {
            imageLoader.setActive("TopListActivity", true);
        }
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        if (bannerView != null && bannerList != null)
        {
            bannerView.setBanners(bannerList);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Mirror of onResume: the loader is turned off and the list's views are recycled while the
        // page is not visible.
        if (imageLoader != null)
        {
            imageLoader.setActive("TopListActivity", false);
        }
        if (listView != null)
        {
            DeviceHelper.recycleView(listView);
        }
    }
}
