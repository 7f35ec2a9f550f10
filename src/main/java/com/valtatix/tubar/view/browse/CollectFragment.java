/*
 * Shows the current user's collections in a grid, together with share-platform toggles, for an
 * optional picture being collected. onCreate reads the picture and the search flag, and takes the
 * image loader from whichever host activity is showing it. onCreateView binds the views and hides
 * the picture-specific ones when there is no picture. onActivityCreated builds the
 * cancel-collection dialog and then installs the listeners, including two layout listeners that
 * fit the grid between the top and bottom bars. On every onResume the grid is rebuilt from the
 * collect manager and the share icons are redrawn from the account bindings and share settings.
 */
package com.valtatix.tubar.view.browse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.model.SharePlatform;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.view.account.HomePageActivity;
import com.valtatix.tubar.view.dialog.ConfirmDialog;

import java.util.ArrayList;

public class CollectFragment extends BaseFragment
{
  private ImageView qqShuoshuoIcon;
  private ImageView qqWeiboIcon;
  private ImageView sinaWeiboIcon;
  private ImageView wxIcon;
  private ImageView wxMomentsIcon;
  ArrayList items;
  GridView gridView;
  Handler handler = new Handler();

  public ImageLoader2 pictureCache;
  ConfirmDialog shareDialog;
  LinearLayout contentLayout;

  RelativeLayout bottomLayout;
  private LinearLayout topLayout;
  private TextView titleView;

  /**
   * When true, the "Wait" placeholder is left out of the grid.
   */
  public boolean searchMode;
  private ImageView tipIcon;
  TextView hintText;
  private LinearLayout infoLayout;

  PictureModel pictureModel;

  boolean loaded = false;

  AlbumGridAdapter gridAdapter;

  /**
   * These keys are the ones onCreate reads back.
   */
  public static CollectFragment newInstance(PictureModel pictureModel, boolean isSearch)
  {
    CollectFragment fragment = new CollectFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("PICTURE_MODEL", pictureModel);
    bundle.putBoolean("isSearch", isSearch);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static CollectFragment newInstance(ArrayList infos) {
	    CollectFragment fragment = new CollectFragment();
	    Bundle bundle = new Bundle();
	    bundle.putSerializable("infos", infos);
	    fragment.setArguments(bundle);
	    return fragment;
	  }
  
  private void setListeners() {
	  if (pictureModel != null) {
	  // This listener is never removed, so the grid height is recomputed on every layout pass
	  // while a picture is set.
	  contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// isAdded guards the getResources call, which fails once the fragment is detached.
				if (pictureModel == null || !isAdded()) {
					return;
				}
				// The grid is resized only once all three views have a nonzero measured height.
				// For example, content 1200, bottom 300, top 100 and a dimension of 40 give a grid
				// height of 760.
				if (contentLayout.getHeight() != 0) {
					int contentHeight = contentLayout.getHeight();
					if (bottomLayout.getHeight() != 0) {
						int bottomHeight = bottomLayout.getHeight();
						if (topLayout.getHeight() != 0) {
							int topHeight = topLayout.getHeight();
							ViewGroup.LayoutParams layoutParams = gridView
									.getLayoutParams();
							layoutParams.height = (contentHeight - bottomHeight - topHeight - getResources()
									.getDimensionPixelSize(R.dimen.height_media_op_bottom_and_top));
							gridView.setLayoutParams(layoutParams);
						}
					}
				}
			}
		});
	  }
	topLayout.setOnClickListener(new View.OnClickListener()
     {
       public void onClick(View view)
       {
         // Tapping the top or bottom area hides the soft keyboard through the decor view's window
         // token. The handler does nothing while the fragment is detached.
         if (getActivity() == null)
        	 return; 
    	 InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    	 View v = getActivity().getWindow().peekDecorView();
    	 imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
       }
     });
	bottomLayout.setOnClickListener(new View.OnClickListener()
     {
       public void onClick(View view)
       {
    	   if (getActivity() == null)
          	 return; 
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().peekDecorView();
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
       }
     });
	titleView.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			// shareDialog exists here because onActivityCreated calls initShareDialog before
			// setListeners.
			shareDialog.show();
		}});
	
	gridView.setOnItemClickListener(new CollectionItemClickListener(this));
	
	sinaWeiboIcon.setOnClickListener(new SinaWeiboShareClickListener(this));
	qqShuoshuoIcon.setOnClickListener(new QqShuoshuoShareClickListener(this));
	qqWeiboIcon.setOnClickListener(new QqWeiboShareClickListener(this));
	wxIcon.setOnClickListener(new WxShareClickListener(this));
	wxMomentsIcon.setOnClickListener(new WxMomentsShareClickListener(this));
	gridView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// The listener removes itself on its first call, so the padding is applied only once.
			gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			if (gridView.getHeight() != 0) {
				int gridHeight = gridView.getHeight();
					int bottomHeight = bottomLayout.getHeight();
					if (contentLayout.getHeight() != 0) {
						int contentHeight = contentLayout.getHeight();
						// For example, content 1200, grid 760 and bottom 300 give a top padding of
						// 427 and a bottom padding of 292.
						gridView.setPadding(0, contentHeight - gridHeight - 13, 0, bottomHeight - 8);
					}
			}
		}
	});
  }

  private void bindViews(View root) {
    bottomLayout = (RelativeLayout)root.findViewById(R.id.content_bottom);
    topLayout = (LinearLayout)root.findViewById(R.id.ll_top);
    titleView = (TextView)root.findViewById(R.id.tv_title);
    gridView = (GridView)root.findViewById(R.id.gd_collections);
    sinaWeiboIcon = (ImageView)root.findViewById(R.id.sina_share);
    qqWeiboIcon = (ImageView)root.findViewById(R.id.qq_share);
    qqShuoshuoIcon = (ImageView)root.findViewById(R.id.qq_shuoshuo_share);
    wxIcon = (ImageView)root.findViewById(R.id.wx_share);
    wxMomentsIcon = (ImageView)root.findViewById(R.id.wx_moments_share);
    hintText = (TextView)root.findViewById(R.id.tv_hint);
    contentLayout = (LinearLayout) root.findViewById(R.id.content);
    infoLayout = (LinearLayout) root.findViewById(R.id.ll_info);
    tipIcon = (ImageView) root.findViewById(R.id.iv_share_tip);
    // bindViews runs after onCreate, so pictureModel is already known when deciding which views to
    // hide.
    if (pictureModel == null) {
	    hintText.setVisibility(View.GONE);
	    titleView.setVisibility(View.GONE);
	    infoLayout.setVisibility(View.GONE);
	    tipIcon.setVisibility(View.GONE);
    }
  }

  /**
   * 显示是否取消转载
   */
  private void initShareDialog() {
	// A picture with status 2 hides the title, which also removes the only way to open the cancel
	// dialog.
	if (pictureModel != null && this.pictureModel.status == 2) {
		titleView.setVisibility(View.GONE);
	}	
    shareDialog = new ConfirmDialog(getActivity(), getActivity().getString(R.string.cancel_collect_title), getActivity().getString(R.string.cancel_collect_message), getActivity().getString(R.string.cancel_collect_cancel));
    shareDialog.setListener(new CancelCollectDialogListener(this));
  }

  private void setUpGrid()
  {
	UserInfo userInfo = (AppManager.getAccountManager(getActivity().getApplicationContext())).getCurrentUser();
    // The loader receives a callback tied to this fragment. A null or empty result is replaced by
    // a new list before the placeholders are added.
    items = (AppManager.getCollectManager(getActivity().getApplicationContext())).getCollections(userInfo, false, new CollectionsLoadCallback(this));
    if ((items == null) || (items.size() == 0))
      items = new ArrayList();
    // Placeholder entries shown after the user's albums
    if ((pictureModel != null) && (!searchMode)) {
        AlbumInfo waitInfo = new AlbumInfo();
        waitInfo.name = "Wait";
        items.add(waitInfo);
      }
      AlbumInfo info = new AlbumInfo();
      info.name = "Creat";
      items.add(info);
      gridAdapter = new AlbumGridAdapter(getActivity(), items, pictureCache);
      gridView.setAdapter(gridAdapter);
  }

  final void refreshShareIcons() {
	  // Each platform follows the same rule. When the account is bound, the icon shows its enabled
	  // setting. When it is not bound, the setting is forced off and the "select" icon is shown.
	  if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(SharePlatform.SINA_WEIBO)) {
		  if (AppManager.getShareSettings(getActivity().getApplicationContext()).isSinaWeiboEnabled())
			  this.sinaWeiboIcon.setImageResource(R.drawable.sina_icon);
		  else {
			this.sinaWeiboIcon.setImageResource(R.drawable.sina_select);
		  }
	  } else {
		  AppManager.getShareSettings(getActivity().getApplicationContext()).setSinaWeiboEnabled(false);
		  this.sinaWeiboIcon.setImageResource(R.drawable.sina_select);
	  }
	  
	  if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(SharePlatform.QQ_SHUOSHUO)) {
		  if (AppManager.getShareSettings(getActivity().getApplicationContext()).isQqShuoshuoEnabled())
			  this.qqShuoshuoIcon.setImageResource(R.drawable.qq_share_icon);
		  else {
			this.qqShuoshuoIcon.setImageResource(R.drawable.qq_share_select);
		  }
	  } else {
		  AppManager.getShareSettings(getActivity().getApplicationContext()).setQqShuoshuoEnabled(false);
		  this.qqShuoshuoIcon.setImageResource(R.drawable.qq_share_select);
	  }
	  
	  if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(SharePlatform.QQ_WEIBO)) {
		  if (AppManager.getShareSettings(getActivity().getApplicationContext()).isQqWeiboEnabled())
			  this.qqWeiboIcon.setImageResource(R.drawable.qqweibo_icon);
		  else {
			this.qqWeiboIcon.setImageResource(R.drawable.qqweibo_select);
		  }
	  } else {
		  AppManager.getShareSettings(getActivity().getApplicationContext()).setQqWeiboEnabled(false);
		  this.qqWeiboIcon.setImageResource(R.drawable.qqweibo_select);
	  }
	  
	  if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(SharePlatform.WX)) {
		  if (AppManager.getShareSettings(getActivity().getApplicationContext()).isWxEnabled())
			  this.wxIcon.setImageResource(R.drawable.wx_icon);
		  else {
			this.wxIcon.setImageResource(R.drawable.wx_select);
		  }
	  } else {
		  AppManager.getShareSettings(getActivity().getApplicationContext()).setWxEnabled(false);
		  this.wxIcon.setImageResource(R.drawable.wx_select);
	  }
	  
	  // The moments toggle depends on the same WX binding as the plain WX toggle, but it has its
	  // own enabled setting.
	  if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(SharePlatform.WX)) {
		  if (AppManager.getShareSettings(getActivity().getApplicationContext()).isWxMomentsEnabled())
			  this.wxMomentsIcon.setImageResource(R.drawable.wx_moment_icon);
		  else {
			this.wxMomentsIcon.setImageResource(R.drawable.wx_moment_select);
		  }
	  } else {
		  AppManager.getShareSettings(getActivity().getApplicationContext()).setWxMomentsEnabled(false);
		  this.wxMomentsIcon.setImageResource(R.drawable.wx_moment_select);
	  }
	  
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initShareDialog();
    setListeners();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
      pictureModel = ((PictureModel)getArguments().getSerializable("PICTURE_MODEL"));
    else
      pictureModel = null;
    // searchMode is false when the flag was not supplied, for example with the infos factory.
    searchMode = getArguments().getBoolean("isSearch");
    // The loader comes from whichever of the three host activities is showing this fragment. Under
    // any other host it stays null and is passed to the grid adapter as null.
    if (EnlargeActivity.class.isInstance(getActivity()))
      pictureCache = ((EnlargeActivity)getActivity()).avatarCache;
    else if (SearchEnlargeActivity.class.isInstance(getActivity()))
      pictureCache = ((SearchEnlargeActivity)getActivity()).thumbnailCache;
    else if (HomePageActivity.class.isInstance(getActivity()))
      pictureCache = ((HomePageActivity)getActivity()).imageLoader;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.fragment_collect, container, false);
    bindViews(root);
    return root;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden)
  {
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The grid is rebuilt before the icons are refreshed, so a newly bound platform shows up when
    // the fragment returns to the foreground.
    setUpGrid();
    refreshShareIcons();
  }

  @Override
  public void onStart()
  {
    getActivity();
    super.onStart();
  }

  @Override
  public void onStop()
  {
    super.onStop();
  }
}
