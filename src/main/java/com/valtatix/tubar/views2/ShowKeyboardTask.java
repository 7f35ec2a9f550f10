/*
 * Focuses the share message field and opens the soft keyboard for it.
 */
package com.valtatix.tubar.views2;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
    final EnlargeShareFragment fragment;

    ShowKeyboardTask(EnlargeShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.messageInput.requestFocus();
        this.fragment.messageInput.setFocusable(true);
        // The keyboard call is skipped once the fragment has no activity; flag 2 is
        // InputMethodManager.SHOW_FORCED.
        if (this.fragment.getActivity() != null) {
            ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).showSoftInput(this.fragment.messageInput, 2);
        }
    }
}
