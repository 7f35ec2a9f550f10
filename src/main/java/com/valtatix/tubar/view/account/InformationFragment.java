/*
 * A fragment that shows the follower count of the UserInfo passed in its arguments, and listens
 * for long clicks on the info layout. onCreate reads the user from the arguments, onCreateView
 * binds the views, onActivityCreated sets the handler and listener, and onResume rewrites the
 * count each time.
 */
package com.valtatix.tubar.view.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.model.UserInfo;

public class InformationFragment extends Fragment {
	private UserInfo userInfo;
	private LinearLayout infoLayout;
	private TextView countText;
	private Handler handler;

	private void initHandler() {
		this.handler = new Handler();
	}

	private void bindViews(View v) {
		infoLayout = (LinearLayout) v.findViewById(R.id.info_layout_info);
		countText = (TextView) v.findViewById(R.id.info_text_count);
	}

	private void updateCountText() {
		// For example, a followerCount of 12 shows "12个人".
		this.countText.setText(this.userInfo.followerCount + "个人");
	}

	private void bindListeners() {
		infoLayout.setOnLongClickListener(new InfoLongClickListener(this));
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Activity activity = this.getActivity();
		// The handler and long-click listener are not set up when the fragment has no activity.
		if (activity == null) {
			return;
		}
		this.initHandler();
		this.bindListeners();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must carry a UserInfo under the key "UserInfo"; with no arguments bundle,
		// this call throws.
		this.userInfo = ((UserInfo) this.getArguments().getSerializable(
				"UserInfo"));
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_info, container, false);
		this.bindViews(v);

		return v;
	}

	public void onResume() {
		super.onResume();
		Activity activity = this.getActivity();
		// The count is rewritten only while attached; if the activity is null, the text keeps its
		// last value.
		if (activity == null) {
			return;
		}
		this.updateCountText();
	}
}
