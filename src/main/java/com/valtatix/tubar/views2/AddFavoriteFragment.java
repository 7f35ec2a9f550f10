/*
 * Lists the current user's cached favorite entries plus a trailing extra row, beside five
 * share-platform toggles. The Post arrives as a serialized argument read in onCreate. After that,
 * onCreateView binds the views, onActivityCreated builds the confirm dialog and attaches
 * listeners, onStart reads the screen height, and every onResume rebuilds the list and repaints
 * the toggles. The listener classes receive the fragment itself and work on its package-visible
 * fields such as friends, friendAdapter, list and shareDialog.
 */
package com.valtatix.tubar.views2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.UserProfile;

import java.util.ArrayList;

public class AddFavoriteFragment extends BaseFragment {
	/**
	 * Rows of the list adapter; loadFriends appends a null entry after the cached items.
	 */
	ArrayList friends;
	PictureListAdapter friendAdapter;
	Post picture;
	int pendingIndex;
	Handler handler = new Handler();
	LinearLayout moreLayout;
	private LinearLayout backLayout;
        private TextView title;
        ListView list;
        ImageView coverImage;
    
        private Button sinaButton;
        private Button qqWeiboButton;
        private Button qqZoneButton;
        private Button wxButton;
        private Button wxTimelineButton;
        
	/**
	 * Display height in pixels, set in onStart.
	 */
	int screenHeight = -1;
	ConfirmDialog shareDialog;

	/**
	 * Stores the post under PICTURE_MODEL, the key onCreate reads back.
	 */
	public static AddFavoriteFragment newInstance(Post model) {
		AddFavoriteFragment f = new AddFavoriteFragment();
		
		Bundle args = new Bundle();
		args.putSerializable("PICTURE_MODEL", model);
		f.setArguments(args);

		return f;
	}	

	/**
	 * Needs the fields set by bindViews; onActivityCreated calls it after onCreateView has run
	 * bindViews.
	 */
	private void bindListeners() {
		backLayout.setOnClickListener(new AddFavoriteClickListener(this));
		moreLayout.setOnClickListener(new CloseFavoriteClickListener(this));
		title.setOnClickListener(new AddFavoriteSaveListener(this));
		list.setOnItemClickListener(new AddFavoriteItemClickListener(this));
                sinaButton.setOnClickListener(new AddFavoriteClickListener2(this));
                qqZoneButton.setOnClickListener(new FavoriteToggleClickListener(this));
                qqWeiboButton.setOnClickListener(new QqWeiboClickListener(this));
                wxButton.setOnClickListener(new WxPrimaryToggleListener(this));
                wxTimelineButton.setOnClickListener(new WxSecondaryToggleListener(this));
	}

	/**
	 * Two views are found by raw numeric ids, which must stay in step with the generated ids of
	 * fragment_my_add.
	 */
	private void bindViews(View v) {
            moreLayout = (LinearLayout) v.findViewById(2131099695);
            backLayout = (LinearLayout) v.findViewById(R.id.ll_back);
            title = (TextView) v.findViewById(2131099962);
            list = (ListView) v.findViewById(R.id.lv_address);
            sinaButton = (Button) v.findViewById(R.id.iv_sina);
            qqWeiboButton = (Button) v.findViewById(R.id.iv_wb);
            qqZoneButton = (Button) v.findViewById(R.id.iv_kongjian);
            wxButton = (Button) v.findViewById(R.id.iv_weixin);
            wxTimelineButton = (Button) v.findViewById(R.id.iv_pengyouquan);
            coverImage = (ImageView) v.findViewById(R.id.iv_map);
	}

	/**
	 * A post of kind 2 hides the title view, which removes the click target that bindListeners
	 * gives AddFavoriteSaveListener.
	 */
	private void setupViews() {
            if (picture.kind == 2) {
               title.setVisibility(View.GONE);
            }
            
            String dlgTitle = getActivity().getString(R.string.not_install_wechat_install_now);
            String dlgInfo = getActivity().getString(R.string.to_down_load);
            String dlgConfirm = getActivity().getString(R.string.so_will_do);
            // Built here but not shown; ConfirmDialogListener handles its confirm button.
            shareDialog = new ConfirmDialog(getActivity(), dlgTitle, dlgInfo, dlgConfirm);
            shareDialog.setConfirmListener(new ConfirmDialogListener(this));
            
            // The listener fires on every global layout pass of the list for as long as it stays
            // registered.
            list.getViewTreeObserver().addOnGlobalLayoutListener(new FavoriteLayoutListener(this));
	}
	
    /**
     * Runs on every resume, so the list and its adapter are rebuilt each time. The favorite
     * manager returns its cached list or null and is also handed AddFavoriteDataCallback.
     */
    private void loadFriends() {
    	UserProfile profile = AppManager.getAccountManager(
    			getActivity().getApplicationContext()).getCurrentUser();
    	friends = AppManager.getFavoriteManager(
    			getActivity().getApplicationContext()).loadCachedList(
    					profile, false, new AddFavoriteDataCallback(this));
        if (friends == null) {
            friends = new ArrayList();
        }
        // A trailing null entry stands for the extra last row
        friends.add(null);
        
        // A new adapter per call replaces the previous one on the list.
        friendAdapter = new PictureListAdapter(getActivity(), friends);
        list.setAdapter(friendAdapter);
    }
    
    /**
     * Repaints five toggles with one rule per platform. If the account is bound and the stored
     * preference is on, the toggle gets the on icon above its text and the on background. If it is
     * bound but the preference is off, both are off. If it is not bound, the preference is also
     * written back to false. Both WeChat toggles depend on the single Platform.WX binding but keep
     * separate preferences. For example, an unbound Sina Weibo with its preference true ends with
     * the preference false and the off look.
     */
    final void updateShareButtons() {
            if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.SINA_WEIBO)) {
                if (AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).isSinaTwitterPfe2()) {
                    sinaButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sina_weibo_on, 0, 0);
                    sinaButton.setBackgroundResource(R.drawable.bg_share_on);
                } else {
                    sinaButton.setBackgroundResource(R.drawable.bg_share_off);
                    sinaButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sina_weibo_off, 0, 0);
                }
            } else {
            	AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).setSinaTwitterPfe2(false);
                sinaButton.setBackgroundResource(R.drawable.bg_share_off);
                sinaButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sina_weibo_off, 0, 0);
            }
        
            if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.QQ_SHUOSHUO)) {
                if (AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).isTencentSpacePfe2()) {
                    qqZoneButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_qq_quan_on, 0, 0);
                    qqZoneButton.setBackgroundResource(R.drawable.bg_share_on);
                } else {
                    qqZoneButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_qq_quan_off, 0, 0);
                    qqZoneButton.setBackgroundResource(R.drawable.bg_share_off);
                }
            } else {
            	AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).setTencentSpacePfe2(false);
                qqZoneButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_qq_quan_off, 0, 0);
                qqZoneButton.setBackgroundResource(R.drawable.bg_share_off);
            }
        
            if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.QQ_WEIBO)) {
                if (AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).isTencentTwitterPfe2()) {
                    qqWeiboButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_qq_on, 0, 0);
                    qqWeiboButton.setBackgroundResource(R.drawable.bg_share_on);
                } else {
                    qqWeiboButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_qq_off, 0, 0);
                    qqWeiboButton.setBackgroundResource(R.drawable.bg_share_off);
                }
            } else {
            	AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).setTencentTwitterPfe2(false);
                qqWeiboButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_qq_off, 0, 0);
                qqWeiboButton.setBackgroundResource(R.drawable.bg_share_off);
            }
        
            if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.WX)) {
                if (AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).isTencentWechatPfe2()) {
                    wxButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_weixin_on, 0, 0);
                    wxButton.setBackgroundResource(R.drawable.bg_share_green_on);
                } else {
                    wxButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_weixin_off, 0, 0);
                    wxButton.setBackgroundResource(R.drawable.bg_share_green_off);
                }
            } else {
            	AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).setTencentWechatPfe2(false);
                wxButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_weixin_off, 0, 0);
                wxButton.setBackgroundResource(R.drawable.bg_share_green_off);
            }
        
            if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.WX)) {
                if (AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).isTencentWechatFriendsPfe2()) {
                    wxTimelineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pengyouquan_on, 0, 0);
                    wxTimelineButton.setBackgroundResource(R.drawable.bg_share_red_on);
                } else {
                    wxTimelineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pengyouquan_off, 0, 0);
                    wxTimelineButton.setBackgroundResource(R.drawable.bg_share_red_off);
                }
            } else {
            	AppManager.getSettingsStore(
                        getActivity().getApplicationContext()).setTencentWechatFriendsPfe2(false);
                wxTimelineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pengyouquan_off, 0, 0);
                wxTimelineButton.setBackgroundResource(R.drawable.bg_share_red_off);
            }
    }
    
	/**
	 * Runs after onCreateView, so the views used by setupViews and bindListeners are already
	 * bound.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupViews();
		bindListeners();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without arguments, picture stays null; newInstance is the path that sets them.
		if (getArguments() != null) {
			picture = (Post) getArguments().getSerializable("PICTURE_MODEL");
		} else {
			picture = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_my_add, container, false);
		bindViews(v);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * Both calls run on every return to the foreground, so the toggles reflect bindings and
	 * preferences as they are at that moment.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadFriends();
		updateShareButtons();
	}

	@Override
	public void onStart() {
		// Read before super.onStart; with no activity attached, the field keeps -1.
		if (getActivity() != null) {
			screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
		}
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
