/*
 * Click handler that shows or hides the album list on the edit screen and swaps the preview image
 * between two drawables to match.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ToggleDrawerClickListener implements View.OnClickListener {
    final EditPictureActivity activity;

    ToggleDrawerClickListener(final EditPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // List visibility alone decides the direction. The collapsed drawable here is the same one
        // HideLoadingRunnable2 and PictureInfoRunnable set.
        if (this.activity.listView.getVisibility() == View.VISIBLE) {
            this.activity.listView.setVisibility(View.GONE);
            this.activity.previewImage.setImageResource(2130837628);
        } else {
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.previewImage.setImageResource(2130837627);
        }
    }
}
