/*
 * Shows a user's signature in a fragment. newInstance stores the UserInfo in the arguments bundle,
 * onCreate reads it back, onActivityCreated binds a long-click on the signature area, and onResume
 * writes the text each time the fragment resumes. Views are found in onCreateView, which runs
 * before the two later callbacks that use them.
 */
package com.valtatix.tubar.view.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.model.UserInfo;

/**
 * 个人信息，不包括图片等大的信息
 * 
 */
public class SynopsisFragment extends Fragment {

	private LinearLayout signatureLayout;

	private TextView signatureText;

	private UserInfo userInfo;

	/**
	 * Passing data through setArguments rather than a constructor keeps it available when the
	 * system recreates the fragment.
	 */
	public static SynopsisFragment newInstance(UserInfo userInfo) {
		SynopsisFragment f = new SynopsisFragment();

		Bundle b = new Bundle();
		b.putSerializable("UserInfo", userInfo);
		f.setArguments(b);

		return f;
	}

	private void initListeners() {
	}

	private void findViews(View view) {
		signatureLayout = (LinearLayout) view.findViewById(R.id.my_account_addtion_view_signature_layout);
		signatureText = (TextView) view.findViewById(R.id.my_account_addtion_view_signature);
	}

	private void showSignature() {
		// A null or empty signature shows a prompt asking the user to fill one in.
		if (TextUtils.isEmpty(userInfo.signature)) {
			signatureText.setText("还没有个性签名，点击右上角去填写吧!");
		} else {
			signatureText.setText(userInfo.signature);
		}
	}

	private void bindListeners() {
		signatureLayout.setOnLongClickListener(new SignatureLongClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Returns without binding listeners when the fragment has no activity.
		if (this.getActivity() == null)
			return;
		initListeners();
		bindListeners();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is only set when the fragment is built through newInstance; otherwise this
		// line throws.
		userInfo = (UserInfo) getArguments().getSerializable("UserInfo");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.my_account_addtion_view_signature, container, false);
		findViews(v);

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads userInfo.signature on every resume, and only while an activity is attached.
		if (getActivity() != null)
			showSignature();
	}
}
