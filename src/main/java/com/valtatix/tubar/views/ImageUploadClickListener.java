/*
 * Click handler that shows a confirm popup over the root layout when the feedback field holds
 * text. On completion, ImageUploadCallback clears the field. With empty text the click does
 * nothing.
 */
package com.valtatix.tubar.views;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.util.PopupHelper;

class ImageUploadClickListener implements View.OnClickListener {
  final FeedBackActivity activity;

  ImageUploadClickListener(FeedBackActivity activity) {
    this.activity = activity;
  }

    public void onClick(View view) {
      if (!TextUtils.isEmpty(activity.feedbackEdit.getText().toString()))
        PopupHelper.getInstance().showConfirmPopup(activity, activity.rootLayout, new ImageUploadCallback(this));
  }
}
