/*
 * Shows full-screen popups over an activity: a confirm popup whose OK button reports completion
 * through ConfirmClickListener, and an action popup whose OK button logs out through
 * ActionClickListener. Each call inflates a fresh layout and PopupWindow and gives both listeners
 * that window, so every button closes only its own popup.
 */
package com.valtatix.tubar.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valtatix.tubar.R;
import com.valtatix.tubar.views.CompletionCallback;

public class PopupHelper {

    static PopupHelper instance;

    private PopupHelper() {
    }

    /**
     * Created on the first call and then reused. The helper holds no fields, so one instance
     * serves every popup.
     */
    public static PopupHelper getInstance() {
        if (instance == null) {
            instance = new PopupHelper();
        }
        return instance;
    }

    public void showConfirmPopup(Activity activity, View mainView, CompletionCallback callback) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View popupLayout = layoutInflater.inflate(R.layout.tubar_popup_layout, null);
        Button okButton = (Button) popupLayout.findViewById(R.id.tubar_popup_ok_button);
        Button cancelButton = (Button) popupLayout.findViewById(R.id.tubar_popup_cancel_button);

        // Both sizes fill the parent, so the popup covers the whole window and is placed at the
        // top-left with no offset.
        PopupWindow popupWindow = new PopupWindow(popupLayout, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        okButton.setOnClickListener(new ConfirmClickListener(this, popupWindow, callback));
        cancelButton.setOnClickListener(new DismissClickListener(this, popupWindow));
        // Being focusable lets the popup receive key events such as back.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mainView, Gravity.TOP | Gravity.LEFT, 0, 0);
    }

    public void showActionPopup(Activity activity, ActionCallback actionCallback, View mainView) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View popupLayout = layoutInflater.inflate(R.layout.tubar_popup_action_layout, null);
        // The action layout reuses the OK button id, and here the button triggers logout instead
        // of a completion callback.
        Button deleteButton = (Button) popupLayout.findViewById(R.id.tubar_popup_ok_button);
        Button cancelButton = (Button) popupLayout.findViewById(R.id.tubar_popup_cancel_button);

        PopupWindow popupWindow = new PopupWindow(popupLayout, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        deleteButton.setOnClickListener(new ActionClickListener(this, popupWindow, activity, actionCallback));
        cancelButton.setOnClickListener(new CancelClickListener(this, popupWindow));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mainView, Gravity.TOP | Gravity.LEFT, 0, 0);
    }
}
