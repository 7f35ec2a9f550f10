/*
 * An overlay of action buttons for a single post. newInstance packs the post and a from-search
 * flag into arguments, onCreate unpacks them, onCreateView inflates and binds the views, and
 * onActivityCreated sets button visibility and listeners. From search, edit and follow are hidden.
 * Otherwise edit shows only when the author's name equals the current user's name, and follow
 * shows instead. Revision 2 also hides save and report.
 */
package com.valtatix.tubar.views2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.UserProfile;

public class EnlargeMoreFragment extends BaseFragment {
	private RelativeLayout rootLayout;
	private Button reportButton;
	private Button commentButton;
	private Button saveButton;
	private Button editButton;
	private Button followButton;
	
	Post picture;
	private boolean fromSearch = false;
	
	public static EnlargeMoreFragment newInstance(Post paramPicture,
			boolean paramIsFromSearch) {
		EnlargeMoreFragment localEnlargeMoreFragment = new EnlargeMoreFragment();
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("PICTURE_MODEL", paramPicture);
		// This key must match the one read in onCreate character for character.
		localBundle.putBoolean("IS_FROM_SEACRCH", paramIsFromSearch);
		localEnlargeMoreFragment.setArguments(localBundle);
		return localEnlargeMoreFragment;
	}
	
	
	private void bindListeners() {
		// Each listener receives this fragment and reads its state when clicked.
		rootLayout.setOnClickListener(new CloseEnlargeClickListener(this));
		reportButton.setOnClickListener(new DeleteItemClickListener(this));
		commentButton.setOnClickListener(new PopBackClickListener(this));
		editButton.setOnClickListener(new ConfirmDeleteClickListener(this));
		followButton.setOnClickListener(new ItemActionClickListener(this));
		saveButton.setOnClickListener(new PopAndActionClickListener(this));
	}
	
	private void bindViews(View paramView) {
		rootLayout = (RelativeLayout) paramView.findViewById(R.id.rl_root);
		reportButton = (Button) paramView.findViewById(R.id.btn_report);
		commentButton = (Button) paramView.findViewById(R.id.btn_comment);
		editButton = (Button) paramView.findViewById(R.id.btn_edit);
		followButton = (Button) paramView.findViewById(R.id.btn_follow);
		// The save button is looked up by a raw numeric id rather than an R.id constant.
		saveButton = (Button) paramView.findViewById(2131099949);
	}
	
	private void updateButtons() {
		  if (fromSearch==true) {
		    editButton.setVisibility(View.GONE);
		    followButton.setVisibility(View.GONE);
		    
		  } else {
		      // The current user may be null, in which case the else branch shows follow.
		      UserProfile localUserProfile = AppManager.getAccountManager(getActivity().getApplicationContext()).getCurrentUser();
		      if ((picture.author!=null) && (
		      localUserProfile != null) && (picture.author.name.equals(localUserProfile.name))){
			       editButton.setVisibility(View.VISIBLE);
			       followButton.setVisibility(View.GONE);
		      } else {
			       editButton.setVisibility(View.GONE);
			       followButton.setVisibility(View.VISIBLE);
		      }
		  }
		  // This check runs after, and independently of, the branch above, so it can hide buttons
		  // in either case.
		  if (picture.revision==2) {
			saveButton.setVisibility(View.GONE);
			reportButton.setVisibility(View.GONE);
		 }
	}
	
	@Override
	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		// updateButtons dereferences picture, so the fragment must be created through newInstance;
		// without arguments picture is null.
		if (getActivity() != null) {
			updateButtons();
			bindListeners();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			fromSearch = getArguments().getBoolean("IS_FROM_SEACRCH");
			picture = (Post) getArguments().getSerializable(
					"PICTURE_MODEL");
		} else {
			// Without arguments the fields are reset to their defaults explicitly.
			picture = null;
			fromSearch = false;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		View localView = paramLayoutInflater.inflate(
				2130903121, paramViewGroup, false);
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
