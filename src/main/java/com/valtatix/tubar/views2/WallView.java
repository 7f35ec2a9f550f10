/*
 * Fragment that shows the wall feed list under a header with an unread count and a badge. Setup
 * happens in onActivityCreated and only when the host is a MainActivity: it creates a handler and
 * image loader, fills the header from the host's counts, binds TubaListAdapter4, wires listeners
 * and puts the refresh view into its header-refreshing state. loadFirstPage asks for 20 items on
 * Wi-Fi and 10 otherwise; loadNextPage asks for 18 more after the owner of the last item. Hiding,
 * resuming and stopping switch the loader tagged "WallView" on or off and redraw or recycle the
 * list.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AdManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

/**
 * Hiển thị tường tuba
 */
public class WallView extends BaseFragment
{
    /** Số đếm chưa đọc */
    TextView countView;

    /** Khu vực badge */
    private FrameLayout badgeFrame;

    /**
     * Made visible only when the host reports a positive comment count.
     */
    ImageView badgeIcon;

    private Button leftButton;

    private Button rightButton;

    FrameLayout leftFrame;

    FrameLayout rightFrame;

    private ImageView menuIcon;

    private TextView titleView;

    private AdManager wallManager;

    /** Danh sách ảnh hiện ra */
    ListView listView;

    /** Thu list xuống */
    PullToRefreshView refreshView;

    /** Nguồn dữ liệu */
    TubaListAdapter4 adapter;

    /**
     * Created in initLoader, so it stays null unless onActivityCreated ran with a MainActivity
     * host.
     */
    Handler handler;

    /** Trình quản lý cache */
    PictureLoader2 imageLoader;

    /** Khởi tạo cache */
    private void initLoader()
    {
        handler = new Handler();
        imageLoader = PictureLoader2.create(getActivity().getApplicationContext(), "WallView",
            ((TuBarApp) getActivity().getApplication()).getScreenSize());

        ImageConfig bigConfig = new ImageConfig();
        // Large images are square at a third of the screen width, 360 by 360 on a 1080-pixel
        // screen, under key 900; key 901 uses a fixed 100 by 100.
        bigConfig.width = getResources().getDisplayMetrics().widthPixels / 3;
        bigConfig.height = bigConfig.width;

        imageLoader.setSizeConfig(900, bigConfig);

        ImageConfig smallConfig = new ImageConfig();
        smallConfig.width = (int) (100);
        smallConfig.height = smallConfig.width;

        imageLoader.setSizeConfig(901, smallConfig);
    }

    /** Lấy về các view */
    private void findViews(View parent)
    {
        menuIcon = (ImageView) parent.findViewById(R.id.wall_menu_button);
        countView = (TextView) parent.findViewById(R.id.unread_count);
        badgeFrame = (FrameLayout) parent.findViewById(R.id.wall_badge);
        badgeIcon = (ImageView) parent.findViewById(R.id.wall_badge_heart);
        titleView = (TextView) parent.findViewById(R.id.titlebar_title);
        listView = (ListView) parent.findViewById(R.id.wall_list);
        leftFrame = (FrameLayout) parent.findViewById(R.id.left_frame);
        rightFrame = (FrameLayout) parent.findViewById(R.id.right_frame);
        leftButton = (Button) parent.findViewById(R.id.explore_button);
        rightButton = (Button) parent.findViewById(R.id.explore_further_button);
        refreshView = (PullToRefreshView) parent.findViewById(R.id.wall_refresh);
    }

    /** Khởi tạo các setting */
    private void initHeader()
    {
        titleView.setText("我的围观");
        // Example: a host total of 5 shows "5"; a total of 0 hides the count.
        int total = ((MainActivity) getActivity()).getTotalCount();
        if (countView != null && total > 0)
        {
            countView.setVisibility(View.VISIBLE);
            countView.setText(total + "");
        }
        else
        {
            countView.setVisibility(View.INVISIBLE);
        }
        int comments = ((MainActivity) getActivity()).getCommentCount();
        if (badgeIcon != null && comments > 0)
        {
            badgeIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            badgeIcon.setVisibility(View.INVISIBLE);
        }
        // The AdManager is kept so that onDestroy can send its clicks and stop its loader.
        wallManager = AdManager.init(getActivity());
        // The adapter is built after initLoader so it receives the loader; the call order in
        // onActivityCreated depends on this.
        adapter = new TubaListAdapter4(getActivity(), imageLoader);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new WallScrollListener(this));
    }

    /** Chặn sự kiện */
    private void setListeners()
    {
        leftButton.setOnClickListener(new WallShowListListener(this));
        rightButton.setOnClickListener(new WallTabClickListener(this));

        ((MainActivity) getActivity()).setUnreadListener(new WallBadgeCallback(this));
        refreshView.setOnHeaderRefreshListener(new WallRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new WallLoadMoreListener(this));

        menuIcon.setOnClickListener(new WallOpenMenuListener(this));
        badgeFrame.setOnClickListener(new WallOpenFilterListener(this));

    }

    /** Tải dữ liệu */
    final void loadFirstPage()
    {
        // Wi-Fi gives a first page of 20 items, any other connection 10.
        int count = DeviceHelper.isWifiConnected(getActivity()) ? 20 : 10;
        AppManager
            .getFeedManager(getActivity().getApplicationContext()).
            fetchWallAsync ("", "", count,
                DeviceHelper.getScreenResolution(getActivity()),
                new WallDataCallback(this));
    }

    /** Tải trang sau */
    final void loadNextPage()
    {
        // The owner of the last adapter item is the paging key, so the adapter must hold at least
        // one item; with an empty list, get(-1) throws.
        ArrayList items = adapter.getItems();
        String owner = ((AlbumInfo) items.get(items.size() - 1)).owner;
        AppManager
            .getFeedManager(getActivity().getApplicationContext()).
            fetchWallAsync ("", owner, 18,
                DeviceHelper.getScreenResolution(getActivity()),
                new WallLoadCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // With any other host nothing is set up, and the loader, adapter and handler stay null.
        if (MainActivity.class.isInstance(getActivity()))
        {
            initLoader();
            initHeader();
            setListeners();
            // The first load is started through the refresh view's header state rather than by
            // calling loadFirstPage directly.
            refreshView.headerRefreshing();
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View parent = inflater.inflate(R.layout.view_wall, container, false);
        // The guide shows once: only while the setting is false and nobody is logged in, after
        // which the setting becomes true. A logged-in user never sees it, and for them the setting
        // stays false.
        boolean showGuide = AppManager.getSettingsManager(getActivity().getApplicationContext())
            .isGuidWallOnlooker();
        if (!showGuide && !((MainActivity) getActivity()).isLoggedIn())
        {
            WallGuidActivity.start(getActivity());
            AppManager.getSettingsManager(getActivity().getApplicationContext())
                .setGuidWallOnlooker(true);
        }
        findViews(parent);
        return parent;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pending ad clicks are sent before the ad loader stops.
        wallManager.sendClicks();
        wallManager.stopLoader();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean isHidden)
    {
        // Hiding turns the loader off, recycles the list views and clears strip adapters; showing
        // turns the loader back on and redraws the rows.
        if (imageLoader != null)
        {
            imageLoader.setActive("WallView", !isHidden);
        }
        if (adapter != null)
        {
            if (isHidden)
            {
                DeviceHelper.recycleView(listView);
                adapter.clearStripAdapters();
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
        }
        super.onHiddenChanged(isHidden);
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
        // Reactivates the loader and redraws the rows after a stop recycled them.
        if (imageLoader != null)
        {
            imageLoader.setActive("WallView", true);
        }
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        // Same cleanup as hiding, done before super.onStop; unlike onHiddenChanged, the adapter is
        // used without a null check here.
        if (imageLoader != null)
        {
            imageLoader.setActive("WallView", false);
        }
        DeviceHelper.recycleView(listView);
        adapter.clearStripAdapters();
        super.onStop();
    }

}
