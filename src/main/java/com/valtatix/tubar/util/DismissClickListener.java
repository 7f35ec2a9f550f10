/*
 * Click handler for the confirm popup's cancel button: closing the popup is its only effect, and
 * no callback is run.
 */
package com.valtatix.tubar.util;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
    final PopupHelper popupHelper;
    private final PopupWindow popupWindow;

    DismissClickListener(PopupHelper popupHelper, PopupWindow popupWindow) {
        this.popupHelper = popupHelper;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
