/*
 * Shows a picture list for MainActivity with a swipeable banner as its list header. bindViews
 * creates the banner, adds it as a header and disables pull refresh. Under a MainActivity host,
 * onActivityCreated then runs setupContent, bindListeners and initListView in order. Those set up
 * the managers, two image loaders, badges and listeners, then request ads and the first feed page.
 * handleNotice routes a tapped banner notice by its type. Hiding or stopping deactivates the list
 * loader and recycles list views. Resuming reactivates them and rebuilds the list once after a new
 * login.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BannerView;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.account.AdManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.RequestManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.Notice;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views.EnlargeActivity;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SquareView extends BaseFragment {

    BannerView bannerView;
    TextView badgeCountView;
    ImageView badgeDot;
    private TextView titleView;
    /**
     * Applied to bannerView on each resume when it is non-null.
     */
    ArrayList bannerList;
    private AdManager adManager;
    private PictureLoader2 bannerLoader;
    ArrayList items;
    private ListView listView;
    PictureRowAdapter adapter;
    PullToRefreshView pullToRefreshView;
    Handler handler;
    private PictureLoader2 listLoader;
    LinkedHashMap paramMap;
    private View.OnClickListener bannerClickListener;
    private FrameLayout loginLayout;
    private AccountManager accountManager;
    RequestManager requestManager;
    private ImageView squareIcon;
    /**
     * initListView and loadFeed reset this to 1.
     */
    int page = 1;

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Under any other host nothing is set up, since each step casts to or relies on
        // MainActivity.
        if (MainActivity.class.isInstance(getActivity())) {
            setupContent();
            bindListeners();
            initListView();
        }
    }

    private void setupContent() {
        adManager = AppManager.getAdManager(getActivity().getApplicationContext());
        requestManager = AppManager.getRequestManager(getActivity().getApplicationContext());
        accountManager = AppManager.getAccountManager(getActivity().getApplicationContext());
        handler = new Handler();
        listLoader = PictureLoader2.create(getActivity().getApplicationContext(),
                "SquareView", ((TuBarApp) getActivity().getApplication()).getScreenSize());
        bannerLoader = PictureLoader2.create(getActivity().getApplicationContext(),
                "SquareViewBANNER", ((TuBarApp) getActivity().getApplication()).getScreenSize());
        ImageConfig config = new ImageConfig();
        int[] screen = DeviceHelper.getScreenSize(getActivity());
        // Config 103 is a square a third of the screen width; a 1080-px screen gives 360 × 360.
        config.width = screen[0] / 3;
        config.height = config.width;
        ImageConfig config3 = new ImageConfig();
        // Config 102 is a square 1.5 times the screen width; 1080 gives 1620 × 1620.
        config3.height = (int) (screen[0] * 1.5);
        config3.width = config3.height;
        ImageConfig config2 = new ImageConfig();
        // Banner height is a quarter of the screen height minus 100, via >>2; a 1920-px screen
        // gives 1820 / 4 = 455, and the width is the full screen width.
        config2.height = (screen[1] - 100) >> 2;
        config2.width = screen[0];
        listLoader.setSizeConfig(103, config);
        listLoader.setSizeConfig(102, config3);
        bannerLoader.setSizeConfig(105, config2);
        bannerView.setImageLoader(bannerLoader);
        bannerLoader.setActive("SquareViewBANNER", true);
        titleView.setText("图吧广场");
        // The badge shows the total only when it is positive, and is made invisible otherwise.
        int totalCount = ((MainActivity) getActivity()).getTotalCount();
        if (badgeCountView != null && totalCount > 0 ) {
            badgeCountView.setVisibility(View.VISIBLE);
            badgeCountView.setText(totalCount + "");
        } else {
            badgeCountView.setVisibility(View.INVISIBLE);
        }
        int commentCount = ((MainActivity) getActivity()).getCommentCount();
        if (badgeDot != null && commentCount > 0) {
            badgeDot.setVisibility(View.VISIBLE);
        } else {
            badgeDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Actions 0, 1 and 2 each show their own toast; any other value shows nothing.
     */
    void handleLoadError(int action) {
        switch (action) {
            case 0:
                TuBarApp.getInstance().showResourceToast(R.string.add_post_gallery, R.drawable.gallery_icon);
                break;
            case 1:
                TuBarApp.getInstance().showMessageToast(R.string.add_post_tuba);
                break;
            case 2:
                TuBarApp.getInstance().showMessageToast(R.string.add_post_camera);
                break;
        }
    }

    private void bindViews(View v) {
        pullToRefreshView = (PullToRefreshView) v.findViewById(R.id.square_pull_refresh);
        // Only footer loading is wired, through SquareRefreshListener in bindListeners.
        pullToRefreshView.setRefreshEnabled(false);
        bannerView = new BannerView(getActivity());
        listView = (ListView) v.findViewById(R.id.square_listview);
        bannerView.setInterceptParent(listView);
        // Added with null data and isSelectable false, so the banner takes list position 0 and
        // cannot be selected as a row.
        listView.addHeaderView(bannerView, (Object) null, false);
        squareIcon = (ImageView) v.findViewById(R.id.icon_square_normal);
        badgeCountView = (TextView) v.findViewById(R.id.badge_count);
        loginLayout = (FrameLayout) v.findViewById(R.id.account_layout);
        badgeDot = (ImageView) v.findViewById(R.id.badge_dot);
        titleView = (TextView) v.findViewById(R.id.screen_title);
    }

    void handleNotice(Notice notice) {
        if (notice != null) {
            switch (notice.type) {
                case 0:
                if (notice.album != null) {
                    // Type 0 opens the user's own album screen only when logged in and the user ID
                    // equals notice.album.shareUrl, otherwise the friend screen; both paths then
                    // report the banner with the album ID.
                    if (accountManager.isLoggedIn() && accountManager.getUserId().equals(notice.album.shareUrl)) {
                        MyTubaActivity.start(getActivity(), notice.album);
                    } else {
                        FriendTubaActivity.start(getActivity(), notice.album);
                    }
                    EventReporter.getInstance().reportSearchBanner(
                            getActivity().getApplicationContext(), notice.album.albumId);
                }
                break;
                case 1:
                if (notice.album != null) {
                    ((TuBarApp) getActivity().getApplication()).setPictureList((ArrayList) null);
                    EnlargeActivity.launch(getActivity(),
                            0, notice.album, null, false);
                    EventReporter.getInstance().reportSearchBanner(getActivity(), notice.album.albumId);
                }
                break;
                case 2:
                // Types 2 and 3 open notice.link with ACTION_VIEW. An empty link does nothing, and
                // any exception, such as no activity handling the URI, is caught and printed.
                case 3:
                try {
                    Intent i = new Intent();
                    i.setAction("android.intent.action.VIEW");
                    if (!TextUtils.isEmpty(notice.link)) {
                        i.setData(Uri.parse(notice.link));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void bindListeners() {
        ((MainActivity) getActivity()).setUnreadListener(new SquareBadgeListener(this));
        squareIcon.setOnClickListener(new SquareClickListener(this));
        loginLayout.setOnClickListener(new SquareLoginClickListener(this));
        pullToRefreshView.setOnFooterRefreshListener(new SquareRefreshListener(this));
        bannerClickListener = new SquareItemClickListener(this);
        bannerView.setOnClickListener(bannerClickListener);
        bannerLoader.setActive("SquareViewBANNER", true);
        bannerView.setImageLoader(bannerLoader);
    }

    private void initListView() {
        // Starts from a fresh list and adapter, then requests ads and the first feed page without
        // waiting for either.
        page = 1;
        paramMap = new LinkedHashMap();
        items = new ArrayList();
        adapter = new PictureRowAdapter(getActivity(), items, listLoader);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new SquareScrollListener(this));
        adManager.requestAds(new SquareListCallback(this));
        loadFeed();
    }

    private void loadFeed() {
        page = 1;
        // loadFeed always requests page 1, whatever page was reached before.
        requestManager.fetchRange(page, 10, 9, new SquareFeedCallback(this, false));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_square, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        try {
            // A failure deleting temp files is swallowed so super.onDestroy and the banner loader
            // shutdown still run.
            TuBarApp.deleteTempFiles();
        } catch (Exception e) {

        }
        super.onDestroy();

        if (bannerLoader != null) {
            bannerLoader.setActive("SquareViewBANNER", false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The list loader is active only while the fragment is visible. Hiding recycles the list
        // views and clears the adapter cache, and showing again rebinds the rows through
        // notifyDataSetChanged.
        if (listLoader != null) {
            listLoader.setActive("SquareView", !hidden);
        }
        if (adapter != null) {
            if (hidden) {
                DeviceHelper.recycleView(listView);
                adapter.clearCache();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // After a new login, the adapter is replaced, setupContent reruns and page 1 is
            // reloaded. The flag is then cleared so this happens once per login.
            boolean b = AppManager.getSettingsStore(getActivity().getApplicationContext()).isNewLogin();
            if (b) {
                items = new ArrayList();
                adapter = new PictureRowAdapter(getActivity(), items, listLoader);
                listView.setAdapter(adapter);
                setupContent();
                loadFeed();
                AppManager.getSettingsStore(getActivity().getApplicationContext()).setNewLogin(false);
            }
        }
        if (listLoader != null) {
            listLoader.setActive("SquareView", true);
        }
        // Rebinds the rows, whose cache onStop or hiding may have cleared.
        adapter.notifyDataSetChanged();
        if (bannerView != null && bannerList != null) {
            bannerView.setBanners(bannerList);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Mirrors the hidden case of onHiddenChanged: it deactivates the loader, recycles views
        // and clears the adapter cache.
        if (listLoader != null) {
            listLoader.setActive("SquareView", false);
        }
        if (adapter != null) {
            DeviceHelper.recycleView(listView);
            adapter.clearCache();
        }
        super.onStop();
    }
}
