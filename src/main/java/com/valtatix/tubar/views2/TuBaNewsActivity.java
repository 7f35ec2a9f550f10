/*
 * Screen that lists news notifications. onCreate sets the layout; initFromIntent then clears
 * cached messages, starts an async count fetch, reads the FROM_PUSH flag, finds the views and
 * binds an empty adapter; last, a background thread runs TuBaNewsReloadRunnable. initImageLoader
 * and setListeners are left package-visible for the helper classes built with this activity rather
 * than called from onCreate. classifyItem turns each feed's tag into the numeric row type used for
 * display, and onStop recycles the list views and both placeholder bitmaps, which onResume decodes
 * again.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.Feed;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

/**
 * Shows the list of news.
 */
public class TuBaNewsActivity extends BaseActivity
{
    /**
     * pendingItem and currentItem are both reset to null whenever initAdapter rebuilds the list.
     */
    Feed pendingItem;

    Feed currentItem;

    /** List của items tải về từ server */
    ArrayList newsList;

    /** Adpater hiển thị list */
    TubaListAdapter3 adapter;

    /** layout cho list */
    private ListView listView;

    /** Manager quản lý hình */
    private PictureLoader2 imageLoader;

    /** Nút quay về */
    private Button backButton;

    PullToRefreshView refreshView;

    /** Manager quản lý account */
    AccountManager accountManager;

    /**
     * Set from the FROM_PUSH extra; when true, back also launches MainActivity.
     */
    boolean fromPush = false;

    /**
     * Placeholder bitmaps live only between onResume, which decodes them, and onStop, which
     * recycles them and sets them to null.
     */
    private Bitmap firstIcon;

    private Bitmap secondIcon;

    /**
     * Handler created at field initialization and bound to the creating thread's looper;
     * initImageLoader posts the loading indicator through it.
     */
    Handler handler = new Handler();

    /** Khởi tạo các tham số truyền vào */
    private void initFromIntent()
    {
        // Without an intent, the cache clear, count fetch and push flag are skipped, but the views
        // and adapter are still set up.
        if (getIntent() != null)
        {
            CacheManager.getInstance(getApplicationContext()).clearCachedMessages();
            AppManager.getFeedManager(getApplicationContext()).fetchCountAsync(
                new TuBaNewsStateCallback(this));
            fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
            if (fromPush)
            {
                // A push launch sets the app-wide loaded flag to true.
                TuBarApp.getInstance().setLoaded(true);
            }
        }
        findViews();
        initAdapter();
    }

    /** Hiển thị thông báo */
    private void showTip(int type)
    {
        // Type 0 shows the network error with an error icon, 1 the empty-result message and 2 the
        // load-failure message; any other value shows nothing.
        switch (type)
        {
            case 0:
                TuBarApp.getInstance().showResourceToast(R.string.error_network, R.drawable.tip_error);
                break;
            case 1:
                TuBarApp.getInstance().showMessageToast(R.string.load_empty);
                break;
            case 2:
                TuBarApp.getInstance().showMessageToast(R.string.load_failure);
                break;
        }

    }

    /** Cho phép các lớp khác gọi showTip */
    static void showTipFor(TuBaNewsActivity activity, int type)
    {
        activity.showTip(type);
    }

    /** Chạy 1 thread nền */
    private void startBackgroundLoad()
    {
        // The runnable runs on a new thread, off the main thread, so any view changes it makes
        // must go through the handler.
        new Thread(new TuBaNewsReloadRunnable(this)).start();
    }

    /** Tham chiếu đến các view */
    private void findViews()
    {
        backButton = (Button) findViewById(R.id.titlebar_close_button);

        refreshView = (PullToRefreshView) findViewById(R.id.news_refresh);
        listView = (ListView) findViewById(R.id.news_list);
    }

    /** Link các thành phần giữa list và adapter */
    private void initAdapter()
    {
        // The same newsList is given to the adapter here and again through setItems in onResume.
        newsList = new ArrayList();
        pendingItem = null;
        currentItem = null;
        adapter = new TubaListAdapter3(this, newsList);
        listView.setAdapter(adapter);
    }

    /** Khởi tạo ImageLoader */
    final void initImageLoader()
    {
        accountManager = AppManager.getAccountManager(getApplicationContext());
        // The tag "TuBaNewsActivity" must match the tag used in the setActive calls in onResume
        // and onStop.
        imageLoader = PictureLoader2.create(getApplicationContext(), "TuBaNewsActivity",
            ((TuBarApp) getApplication()).getScreenSize());

        // Both configs come out 80 by 80; the one under key 908 also asks for a circle crop, the
        // one under 909 does not.
        ImageConfig largeConfig = new ImageConfig();
        largeConfig.width = (int) (80);
        largeConfig.height = largeConfig.width;
        largeConfig.circleCrop = true;

        ImageConfig smallConfig = new ImageConfig();
        smallConfig.width = (int) (80);
        smallConfig.height = largeConfig.width;

        imageLoader.setSizeConfig(908, largeConfig);
        imageLoader.setSizeConfig(909, smallConfig);
        // The loader is activated and handed to the adapter before the loading indicator is
        // posted.
        imageLoader.setActive("TuBaNewsActivity", true);

        adapter.setImageLoader(imageLoader);
        handler.post(new TuBaNewsShowLoadingRunnable(this));
    }

    /** Link các listen trên view với sự kiện */
    final void setListeners()
    {
        backButton.setOnClickListener(new TuBaNewsBackClickListener(this));
        refreshView.setOnHeaderRefreshListener(new TuBaNewsLoadOlderListener(this));
        refreshView.setOnFooterRefreshListener(new TuBaNewsLoadNewerListener(this));
    }

    /**
     * Phân loại
     */
    public void classifyItem(Feed feed)
    {
        // A null feed is ignored, and feed.tag must not be null because equals is called on it.
        // Mapping: comment gives 0, or 1 with audio; reply gives 2, or 3 with audio; join 5,
        // subscribe 6, collection 7, like 8. A reply or comment without an account, and any other
        // tag, leaves the type unchanged.
        if (feed != null)
        {
            if (feed.tag.equals("reply"))
            {
                if (feed.account != null)
                {
                    if (feed.account.audio != null)
                    {
                        feed.type = 3;
                    }
                    else
                    {
                        feed.type = 2;
                    }
                }
            }
            else if (feed.tag.equals("comment"))
            {
                if (feed.account != null)
                {
                    if (feed.account.audio != null)
                    {
                        feed.type = 1;
                    }
                    else
                    {
                        feed.type = 0;
                    }
                }
            }
            else if (feed.tag.equals("like"))
            {
                feed.type = 8;
            }
            else if (feed.tag.equals("subscribe"))
            {
                feed.type = 6;
            }
            else if (feed.tag.equals("join"))
            {
                feed.type = 5;
            }
            else if (feed.tag.equals("collection"))
            {
                feed.type = 7;
            }
        }
    }

    /**
     * Khi nhận phím back
     */
    @Override
    public void onBackPressed()
    {
        if (fromPush)
        {
            // MainActivity is started before the normal back handling finishes this page.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Khi kích hoạt activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_news);
        // initFromIntent must follow setContentView because findViews looks the views up in that
        // layout; the background load starts only after the adapter exists.
        initFromIntent();
        startBackgroundLoad();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // imageLoader stays null until initImageLoader runs, so resumes before that skip
        // reactivation and the item reset.
        if (imageLoader != null)
        {
            imageLoader.setActive("TuBaNewsActivity", true);
            adapter.setItems(newsList);
        }
        // Both bitmaps are decoded on every resume because onStop recycles them.
        firstIcon = DeviceHelper.decodeSampledBitmap(this, R.drawable.photo_default);
        secondIcon = DeviceHelper.decodeSampledBitmap(this, R.drawable.icon_small_default);
        adapter.setPlaceholders(firstIcon, secondIcon);

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (imageLoader != null)
        {
            imageLoader.setActive("TuBaNewsActivity", false);
        }
        // The recycled and null checks make repeated stops do nothing more to bitmaps already
        // released.
        if (adapter != null)
        {
            DeviceHelper.recycleView(listView);
        }

        if (firstIcon != null && !firstIcon.isRecycled())
        {
            firstIcon.recycle();
            firstIcon = null;
        }
        if (secondIcon != null && !secondIcon.isRecycled())
        {
            secondIcon.recycle();
            secondIcon = null;
        }
    }
}
