/*
 * Receives bitmaps from the image loader for FriendHomeActivity and posts each one to
 * activity.handler inside an AvatarApplyTask, so the ImageView is updated on that handler's
 * thread.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class AvatarLoadCallback implements ImageDisplayCallback {
	final FriendHomeActivity activity;
	AvatarLoadCallback(FriendHomeActivity activity) {
		this.activity = activity;
	}
    /**
     * Enlarge errors are ignored and the view keeps whatever it showed.
     */
    @Override
    public void onEnlargeError(ImageView view) {
    }

    @Override
    public void setImageBitmap(ImageView view, final Bitmap bitmap,
                    final int requestedSize, final boolean byURL, final boolean fadeIn) {
        // Only view, bitmap and fadeIn reach the task; requestedSize and byURL are dropped.
        activity.handler.post(new AvatarApplyTask(this, fadeIn, view, bitmap));
    }
}
