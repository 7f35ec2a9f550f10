/*
 * Click handler for the confirm popup's OK button: it closes the popup and then signals completion
 * to the caller's CompletionCallback.
 */
package com.valtatix.tubar.util;

import android.view.View;
import android.widget.PopupWindow;

import com.valtatix.tubar.views.CompletionCallback;

class ConfirmClickListener implements View.OnClickListener {
    final PopupHelper popupHelper;
    private final PopupWindow popupWindow;
    private final CompletionCallback callback;

    ConfirmClickListener(PopupHelper popupHelper, PopupWindow popupWindow, CompletionCallback callback) {
        this.popupHelper = popupHelper;
        this.popupWindow = popupWindow;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The callback is optional, and dismissal happens first so the popup is gone before the
        // caller reacts.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
