/*
 * Shows a pull-to-refresh list of topic entries under a title bar with an unread count and an
 * unread dot. Setup runs in onActivityCreated only when the host is a MainActivity. There,
 * initData creates a PictureLoader2 registered as AlbumView and fills the badges, setupAdapter
 * attaches the adapter and an empty item list, bindListeners wires the controls, and the header
 * refresh starts. Pages of 8 are requested from the ad manager: the first with an empty id, each
 * later one after the id of the last item. The loader is switched on and off with visibility, and
 * list views are recycled on stop or hide.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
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
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.TopicsInfo;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class AlbumView extends BaseFragment {
        TextView badgeCount;
        ImageView badgeDot;
	PullToRefreshView refreshView;
	private ListView listView;
        private ImageView cartButton;
        private FrameLayout shareLayout;
        private TextView titleView;

	FavoriteListAdapter2 adapter;
	/**
	 * Starts empty in setupAdapter; loadMore does nothing while it is empty.
	 */
	List items;
	
	Handler handler;
	private PictureLoader2 cache;
	AccountManager accountManager;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.view_album, container, false);
		bindViews(v);
		return v;
	}

    @Override
	public void onStart() {
        super.onStart();
    }

    /**
     * Turns off the loader registered under the same AlbumView name given to create, then recycles
     * the list's views.
     */
    @Override
	public void onStop() {
		if (cache != null) {
        	cache.setActive("AlbumView", false);
        }
		DeviceHelper.recycleView(listView);
		super.onStop();
	}

    private void initData() {
        handler = new Handler();
        accountManager = AppManager.getAccountManager(
        		getActivity().getApplicationContext());
        cache = PictureLoader2.create(getActivity().getApplicationContext(), "AlbumView",
                ((TuBarApp) getActivity().getApplication()).getScreenSize());
        
        ImageConfig config = new ImageConfig();
        // Image size stored under key 923 is 75% of the screen width, with height 41% of that
        // width. A 1080-pixel screen gives 810 by 332 (810*0.41 = 332.1, truncated).
        config.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.75f);
        config.height = (int) (config.width * 0.41f);
        cache.setSizeConfig(923, config);
        
        // The title is a fixed literal, not a string resource.
        titleView.setText("精彩专题");
        
        // A count above zero is shown as text. Zero or less hides the badge but keeps its space,
        // since INVISIBLE is used.
        int count = ((MainActivity) getActivity()).getTotalCount();
        if (badgeCount != null && count > 0) {
            badgeCount.setVisibility(View.VISIBLE);
            badgeCount.setText(count + "");
        } else {
            badgeCount.setVisibility(View.INVISIBLE);
        }
        
        // Only whether the comment count is above zero matters; the dot carries no number.
        int commentCount = ((MainActivity) getActivity()).getCommentCount();
        if (badgeDot != null && commentCount > 0) {
            badgeDot.setVisibility(View.VISIBLE);
        } else {
            badgeDot.setVisibility(View.INVISIBLE);
        }
	}

    private void bindViews(View v) {
        listView = (ListView) v.findViewById(R.id.lv_caozuo);
    	refreshView = (PullToRefreshView) v.findViewById(R.id.view_refresh);
        cartButton = (ImageView) v.findViewById(R.id.right);
        badgeCount = (TextView) v.findViewById(R.id.badge_count);
        shareLayout = (FrameLayout) v.findViewById(R.id.layout_share);
        badgeDot = (ImageView) v.findViewById(R.id.badge_dot);
        titleView = (TextView) v.findViewById(R.id.title);
    }

    private void setupAdapter() {
        adapter = new FavoriteListAdapter2(getActivity(), cache);
    	listView.setAdapter(adapter);
    	listView.setOnScrollListener(new AlbumScrollListener(this));
    	items = new ArrayList();
    }
    
    private void bindListeners() {
        ((MainActivity) getActivity()).setUnreadListener(new AlbumBadgeListener(this));
            
        cartButton.setOnClickListener(new AlbumOpenMenuListener(this));
        shareLayout.setOnClickListener(new AlbumCloseMenuListener(this));
    	refreshView.setOnHeaderRefreshListener(new AlbumRefreshListener(this));
    	refreshView.setOnFooterRefreshListener(new AlbumLoadMoreListener(this));
    	listView.setOnItemClickListener(new AlbumItemClickListener(this));
    }
        
	/**
	 * First page: empty strings for both query arguments and a page size of 8, answered through
	 * AlbumDataListener.
	 */
	final void loadAlbums() {
	    AppManager.getAdManager(getActivity().getApplicationContext()).requestAdsByQuery("",
	            "", 8, new AlbumDataListener(this));
	}

	// Loads the next page after the id of the last shown topic
	final void loadMore() {
	    // With no items there is no last id to page from, so nothing is requested.
	    if (items == null || items.size() == 0) {
	        return;
	    }
	    
	    TopicsInfo topics = (TopicsInfo) items.get(items.size() - 1);
	    String id = topics.id;
	    // A last item without an id also stops paging.
	    if (!TextUtils.isEmpty(id)) {
	        AppManager.getAdManager(getActivity().getApplicationContext()).requestAdsByQuery("",
	                id, 8, new AlbumLoadCallback(this));
	    }
	}
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		// Any other host skips setup and leaves cache and adapter null, so the later lifecycle
		// methods check both for null.
		if (MainActivity.class.isInstance(getActivity())) {
			initData();
	        setupAdapter();
	        bindListeners();
	        
	    	// Puts the pull view into its refreshing state once setup is done.
	    	refreshView.headerRefreshing();
		}
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    
        // Re-enables the loader and rebinds the rows on return to the foreground.
        if ( (cache != null) ) {
        	cache.setActive("AlbumView", true);
    	}
        if (adapter != null) {
        	adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
	    super.onDestroy();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
	public void onHiddenChanged(boolean hidden) {
    	// The loader's active flag follows visibility: off when hidden, on when shown.
    	if (cache != null) {
            	cache.setActive("AlbumView", !hidden);
        }
    	
        if (adapter != null) {
            if (hidden) {
                // Hiding recycles the list's views; showing again calls notifyDataSetChanged so
                // the rows are bound anew.
                DeviceHelper.recycleView(listView);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        super.onHiddenChanged(hidden);
    }
}
