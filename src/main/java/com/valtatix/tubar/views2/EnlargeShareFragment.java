/*
 * A share panel for a post, with five target buttons. newInstance stores the post under
 * "SHARE_INFO_KEY", and onCreate reads it back. onCreateView inflates the layout, binds it and
 * paints the buttons via refreshShareButtons. onActivityCreated schedules the keyboard task,
 * builds a confirm dialog and then attaches listeners. For each target, refreshShareButtons reads
 * whether its account is bound and whether its stored preference is on. It sets selected or
 * unselected drawables accordingly, clears the preference for unbound accounts, and returns how
 * many are selected.
 */
package com.valtatix.tubar.views2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;

public class EnlargeShareFragment extends BaseFragment {
	private Button cancelButton;
	EditText messageInput;
	private Button sinaButton;
	private Button qqZoneButton;
	private Button qqWeiboButton;
	private Button wechatMomentsButton;
	private Button wechatButton;
	private LinearLayout dismissLayout;
	private LinearLayout panelLayout;
	Post shareInfo;
	/**
	 * Handler() binds to the Looper of the thread that constructs the fragment.
	 */
	Handler handler = new Handler();
	/**
	 * Built in showShareDialog but not shown there.
	 */
	ConfirmDialog shareDialog;
	
	public static EnlargeShareFragment newInstance(Post paramPicture) {
		EnlargeShareFragment localEnlargeShareFragment = new EnlargeShareFragment();
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("SHARE_INFO_KEY", paramPicture);
		localEnlargeShareFragment.setArguments(localBundle);
		return localEnlargeShareFragment;
	}
	
	private void bindListeners() {
		dismissLayout.setOnClickListener(new ShareFragmentCloseClickListener(
				this));
		// The panel has its own listener, separate from the container's close listener.
		panelLayout.setOnClickListener(new NoOpClickListener(this));
		cancelButton.setOnClickListener(new ShareSubmitClickListener(this));
		sinaButton
				.setOnClickListener(new SinaWeiboShareClickListener(this));
		qqZoneButton
				.setOnClickListener(new QqZoneShareClickListener(this));
		qqWeiboButton
				.setOnClickListener(new QqWeiboShareClickListener(this));
		wechatMomentsButton
				.setOnClickListener(new WeixinShareClickListener(this));
		wechatButton
				.setOnClickListener(new WeixinFriendsShareClickListener(this));
	}
	
	private void bindViews(View paramView) {
		cancelButton = (Button) paramView
				.findViewById(R.id.btn_cancel);
		messageInput = (EditText) paramView.findViewById(R.id.et_share_msg);
		sinaButton = (Button) paramView
				.findViewById(R.id.btn_share_sina);
		qqZoneButton = (Button) paramView
				.findViewById(R.id.btn_share_qq_zone);
		qqWeiboButton = (Button) paramView
				.findViewById(R.id.btn_share_qq_weibo);
		wechatMomentsButton = (Button) paramView
				.findViewById(R.id.btn_share_wechat_moments);
		wechatButton = (Button) paramView
				.findViewById(R.id.btn_share_wechat);
		dismissLayout = (LinearLayout) paramView
				.findViewById(R.id.ll_container);
		panelLayout = (LinearLayout) paramView
				.findViewById(R.id.ll_share_panel);
		// Runs during onCreateView, when getActivity() is non-null, as refreshShareButtons
		// requires.
		refreshShareButtons();
	}
	
	private void showShareDialog() {
		// The keyboard task runs 500 ms later through the field handler.
		handler.postDelayed(new ShowKeyboardTask(this), 500);
		// The dialog takes three string resources.
		shareDialog = new ConfirmDialog(getActivity(), getActivity().getString(2131361942), getActivity().getString(2131361943),getActivity().getString(2131361944));
		shareDialog.setConfirmListener(new ShareDialogListener(this));
	}
	
	final int refreshShareButtons() {
		// Counts targets that are both bound and switched on; the result ranges from 0 to 5.
		int selectCount = 0;
		
		// Each block has the same three cases: bound and on gives the selected look and counts;
		// bound and off gives the unselected look; unbound resets the stored preference to false
		// and gives the unselected look.
		if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.SINA_WEIBO)) {
			if (AppManager.getSettingsStore(
					getActivity().getApplicationContext()).isSinaTwitterPfe2()) {
				sinaButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837920, 0, 0);
				sinaButton
						.setBackgroundResource(2130837908);
				selectCount++;
			} else {
				sinaButton
						.setBackgroundResource(2130837907);
				sinaButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837921, 0, 0);
			}
		} else {
			// Clearing the preference here means that a target later bound again starts
			// unselected.
			AppManager.getSettingsStore(
					getActivity().getApplicationContext()).setSinaTwitterPfe2(false);
			sinaButton
					.setBackgroundResource(2130837907);
			sinaButton.setCompoundDrawablesWithIntrinsicBounds(0,
					2130837921, 0, 0);
		}
		if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.QQ_SHUOSHUO)) {
			if (AppManager.getSettingsStore(
					getActivity().getApplicationContext()).isTencentSpacePfe2()) {
				qqZoneButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837943, 0, 0);
				qqZoneButton
						.setBackgroundResource(2130837908);
				selectCount++;
			} else {
				qqZoneButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837944, 0, 0);
				qqZoneButton
						.setBackgroundResource(2130837907);
			}
		} else {
			AppManager.getSettingsStore(
					getActivity().getApplicationContext()).setTencentSpacePfe2(false);
			qqZoneButton.setCompoundDrawablesWithIntrinsicBounds(0,
					2130837944, 0, 0);
			qqZoneButton
					.setBackgroundResource(2130837907);
		}
		
		if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.QQ_WEIBO)) {
			if (AppManager.getSettingsStore(
					getActivity().getApplicationContext()).isTencentTwitterPfe2()) {
				qqWeiboButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837945, 0, 0);
				qqWeiboButton
						.setBackgroundResource(2130837908);
				selectCount++;
			} else {
				qqWeiboButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837946, 0, 0);
				qqWeiboButton
						.setBackgroundResource(2130837907);
			}
		} else {
			AppManager.getSettingsStore(
					getActivity().getApplicationContext()).setTencentTwitterPfe2(false);
			qqWeiboButton.setCompoundDrawablesWithIntrinsicBounds(0,
					2130837946, 0, 0);
			qqWeiboButton
					.setBackgroundResource(2130837907);
		}
		
		// This button and the next both check the same WX binding but read separate preferences,
		// so one can be selected while the other is not.
		if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.WX)) {
			if (AppManager.getSettingsStore(
					getActivity().getApplicationContext()).isTencentWechatFriendsPfe2()) {
				wechatMomentsButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837947, 0, 0);
				// The last two buttons use their own pair of selected and unselected backgrounds
				// instead of the pair shared by the first three.
				wechatMomentsButton
						.setBackgroundResource(2130837910);
				selectCount++;
			} else {
				wechatMomentsButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837950, 0, 0);
				wechatMomentsButton
						.setBackgroundResource(2130837909);
			}
		} else {
			AppManager.getSettingsStore(
					getActivity().getApplicationContext()).setTencentWechatFriendsPfe2(false);
			wechatMomentsButton.setCompoundDrawablesWithIntrinsicBounds(0,
					2130837950,
					0, 0);
			wechatMomentsButton
					.setBackgroundResource(2130837909);
		}
		
		if (AppManager.getAccountManager(getActivity().getApplicationContext()).isBound(Platform.WX)) {
			if (AppManager.getSettingsStore(
					getActivity().getApplicationContext()).isTencentWechatPfe2()) {
				wechatButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837948, 0, 0);
				wechatButton
						.setBackgroundResource(2130837912);
				selectCount++;
			} else {
				wechatButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130837949,
						0, 0);
				wechatButton
						.setBackgroundResource(2130837911);
			}
		} else {
			AppManager.getSettingsStore(
					getActivity().getApplicationContext()).setTencentWechatPfe2(false);
			wechatButton.setCompoundDrawablesWithIntrinsicBounds(0,
					2130837949, 0, 0);
			wechatButton
					.setBackgroundResource(2130837911);
		}
		// For example, if the first target is bound and on, the second is bound but off, the third
		// is unbound, and WX is bound with only the first of its two preferences on, the result is
		// 2.
		return selectCount;
	}
	
	@Override
	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		// The dialog is built before listeners are attached, so it already exists when any click
		// can fire.
		showShareDialog();
		bindListeners();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.getArguments() != null) {
			shareInfo = (Post) this.getArguments().getSerializable(
					"SHARE_INFO_KEY");
		} else {
			// Without arguments the post is left null.
			shareInfo = null;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		View localView = paramLayoutInflater.inflate(
				2130903062, paramViewGroup, false);
		bindViews(localView);
		return localView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onHiddenChanged(boolean paramBoolean) {
		super.onHiddenChanged(paramBoolean);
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
