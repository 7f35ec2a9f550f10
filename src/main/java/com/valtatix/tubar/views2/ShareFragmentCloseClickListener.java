/*
 * Closes the share fragment: for an EnlargeActivity host it turns listeners back on, pops the back
 * stack and calls setKeyboardResize, and it hides the soft keyboard when a view has focus.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.views.EnlargeActivity;

class ShareFragmentCloseClickListener implements View.OnClickListener {
	
	final EnlargeShareFragment fragment;
	
	ShareFragmentCloseClickListener(EnlargeShareFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		// isInstance is false for a null activity, so a detached fragment skips this step, and the
		// null check below guards the remaining steps.
		if (EnlargeActivity.class.isInstance(fragment.getActivity()))
			((EnlargeActivity) fragment.getActivity()).setListenersPlaying(true);
		if(fragment.getActivity() != null) {
			fragment.getActivity().getSupportFragmentManager().popBackStack();
			if (EnlargeActivity.class.isInstance(fragment.getActivity()))
				((EnlargeActivity) fragment.getActivity()).setKeyboardResize();
			/**隐藏软键盘**/
			InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// hideSoftInputFromWindow needs the focused view's window token, so with nothing
			// focused the keyboard is left as it is.
			if(fragment.getActivity().getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
			}
		}
	}
}
