/*
 * Builds the share screen for a picture: a text editor, clickable platform rows and one toggle
 * icon for each of five targets. refreshIcons is the shared core: for each target it checks
 * whether the share manager has that platform authorized, shows the selected or normal icon from
 * the matching setting, forces the setting off when unauthorized, and returns how many targets are
 * selected. onCreateView binds the views and refreshes the icons, onActivityCreated schedules the
 * share dialog 500 ms later and attaches listeners, and onDestroyView drops any pending scheduled
 * task.
 */
package com.valtatix.tubar.view.browse;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.model.SharePlatform;
import com.valtatix.tubar.view.dialog.ConfirmDialog;

public class ShareFragment extends BaseFragment {
	/**
	 * Read from the arguments under "SHARE_INFO_KEY"; null when the fragment was created without
	 * arguments.
	 */
	PictureModel shareInfo;
	TextView hintView;
	
	private Button submitButton;
	EditText contentInput;
	private ImageView sinaIcon;
	private ImageView qqWeiboIcon;
	private ImageView qqShuoshuoIcon;
	private ImageView wxFriendIcon;
	private ImageView wxTimelineIcon;

	private LinearLayout sinaRow;
	private LinearLayout qqRow;

	/**
	 * Carries the delayed ShowShareDialogTask; cleared in onDestroyView.
	 */
	Handler handler = new Handler();
	ConfirmDialog shareDialog;
	
	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment ShareFragment.
	 */
	public static ShareFragment newInstance(PictureModel pictureModel) {
		ShareFragment fragment = new ShareFragment();
		Bundle args = new Bundle();
		// Same key that onCreate reads.
		args.putSerializable("SHARE_INFO_KEY", pictureModel);
		fragment.setArguments(args);
		return fragment;
	}

	public ShareFragment() {
	}
	
	/**
	 * Called from onActivityCreated, after onCreateView has bound every field it dereferences.
	 */
	private void bindListeners() {
		this.contentInput.addTextChangedListener(new HintTextWatcher(this));
		
		this.sinaRow.setOnClickListener(new SinaClickListener(this));
		this.qqRow.setOnClickListener(new QqClickListener(this));
		
		this.submitButton.setOnClickListener(new SubmitClickListener(this));

		this.sinaIcon.setOnClickListener(new SinaIconClickListener(this));
		this.qqShuoshuoIcon.setOnClickListener(new QqShuoshuoClickListener(this));
		this.qqWeiboIcon.setOnClickListener(new QqWeiboClickListener(this));
		this.wxFriendIcon.setOnClickListener(new WxFriendClickListener(this));
		this.wxTimelineIcon.setOnClickListener(new WxTimelineClickListener(this));
	}
	
	private void bindViews(View root) {
		this.submitButton = (Button) root.findViewById(R.id.sharing_submit_button);
		this.contentInput = (EditText) root.findViewById(R.id.sharing_editor);
		this.sinaIcon = (ImageView) root.findViewById(R.id.sharing_sina_status);
		this.qqWeiboIcon = (ImageView) root.findViewById(R.id.sharing_qq_weibo_status);
		this.qqShuoshuoIcon = (ImageView) root.findViewById(R.id.sharing_qq_shuoshuo_status);
		this.wxFriendIcon = (ImageView) root.findViewById(R.id.sharing_wx_status);
		this.wxTimelineIcon = (ImageView) root.findViewById(R.id.sharing_wx_timeline_status);

		this.sinaRow = (LinearLayout) root.findViewById(R.id.sharing_sina_row);
		this.qqRow = (LinearLayout) root.findViewById(R.id.sharing_qq_rows);
		
		this.hintView = (TextView) root.findViewById(R.id.sharing_hint);
		
		// Refreshing at the end of binding makes the icons match saved settings before the view is
		// shown; it needs the fragment attached, since refreshIcons calls getActivity().
		this.refreshIcons();
	}
	
	/**
	 * Schedules the task 500 ms ahead, then builds the dialog from three string resources and
	 * attaches its button listener.
	 */
	private void showShareDialog() {
		this.handler.postDelayed(new ShowShareDialogTask(this), 500);
		this.shareDialog = new ConfirmDialog(getActivity(),
				getActivity().getString(R.string.share_title),
			  	getActivity().getString(R.string.share_content),
				getActivity().getString(R.string.share_button));
		
		this.shareDialog.setOnButtonClickListener(new ShareDialogListener(this));
	}
		
	/**
	 * Result ranges from 0 to 5, e.g. Sina authorized and enabled plus WX authorized with only the
	 * friend toggle enabled gives 2.
	 */
	final int refreshIcons() {
		int checkedCount = 0;
		
		if (AppManager.getShareManager(getActivity().getApplicationContext()
				).isAuthorized(SharePlatform.SINA_WEIBO)) {
			if (AppManager.getSettings(
					getActivity().getApplicationContext()).isSinaShareEnabled()) {
				this.sinaIcon.setImageResource(R.drawable.share_sina_selected);
				checkedCount++;
			} else {
				this.sinaIcon.setImageResource(R.drawable.share_sina_normal);
			}
		} else {
			// Writing false means a platform authorized again later starts unselected until the
			// user turns it on.
			AppManager.getSettings(
					getActivity().getApplicationContext()
						).setSinaShareEnabled(false);
			this.sinaIcon.setImageResource(R.drawable.share_sina_normal);
		}
		
		if (AppManager.getShareManager(
				getActivity().getApplicationContext()
				).isAuthorized(SharePlatform.QQ_SHUOSHUO)) {
			if (AppManager.getSettings(
					getActivity().getApplicationContext())
						.isQqShuoshuoShareEnabled()) {
				this.qqShuoshuoIcon.setImageResource(
						R.drawable.share_qq_shuoshuo_selected);
				checkedCount++;
			} else {
				this.qqShuoshuoIcon.setImageResource(
						R.drawable.share_qq_shuoshuo_normal);
			}
		} else {
			AppManager.getSettings(getActivity()
					.getApplicationContext()).setQqShuoshuoShareEnabled(false);
			this.qqShuoshuoIcon.setImageResource(
					R.drawable.share_qq_shuoshuo_normal);
		}
		
		if (AppManager.getShareManager(getActivity()
				.getApplicationContext())
					.isAuthorized(SharePlatform.QQ_WEIBO)) {
			if (AppManager.getSettings(
					getActivity().getApplicationContext())
						.isQqWeiboShareEnabled()) {
				this.qqWeiboIcon.setImageResource(
						R.drawable.share_qq_weibo_selected);
				checkedCount++;
			} else {
				this.qqWeiboIcon.setImageResource(
						R.drawable.share_qq_weibo_normal);
			}
		} else {
			AppManager.getSettings(getActivity()
					.getApplicationContext()).setQqWeiboShareEnabled(false);
			this.qqWeiboIcon.setImageResource(
					R.drawable.share_qq_weibo_normal);
		}
		
		if (AppManager.getShareManager(getActivity()
				.getApplicationContext())
					.isAuthorized(SharePlatform.WX)) {
			if (AppManager.getSettings(
					getActivity().getApplicationContext()
						).isWxFriendShareEnabled()) {
				this.wxFriendIcon.setImageResource(
						R.drawable.share_wx_friend_selected);
				checkedCount++;
			} else {
				this.wxFriendIcon.setImageResource(
						R.drawable.share_wx_friend_normal);
			}
		} else {
			AppManager.getSettings(getActivity()
					.getApplicationContext()).setWxFriendShareEnabled(false);
			this.wxFriendIcon.setImageResource(
					R.drawable.share_wx_friend_normal);
		}
		
		// Timeline shares the WX authorization check with the friend target, so both drop to
		// normal together when WX is unauthorized.
		if (AppManager.getShareManager(getActivity()
				.getApplicationContext())
					.isAuthorized(SharePlatform.WX)) {
			if (AppManager.getSettings(
					getActivity().getApplicationContext()
						).isWxTimelineShareEnabled()) {
				this.wxTimelineIcon.setImageResource(
						R.drawable.share_wx_timeline_selected);
				checkedCount++;
			} else {
				this.wxTimelineIcon.setImageResource(
						R.drawable.share_wx_timeline_normal);
			}
		} else {
			AppManager.getSettings(getActivity()
					.getApplicationContext()).setWxTimelineShareEnabled(false);
			this.wxTimelineIcon.setImageResource(
					R.drawable.share_wx_timeline_normal);
		}
		
		return checkedCount;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The dialog is scheduled before the listeners are attached.
		this.showShareDialog();
		this.bindListeners();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			this.shareInfo = (PictureModel) getArguments().getSerializable("SHARE_INFO_KEY");
		} else {
			this.shareInfo = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View root = inflater.inflate(R.layout.fragment_sharing, container, false);
		this.bindViews(root);
		return root;
	}

	@Override
	public void onDestroyView() {
		// A null token removes every pending callback and message, so the dialog task cannot run
		// once the view is gone.
		this.handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
