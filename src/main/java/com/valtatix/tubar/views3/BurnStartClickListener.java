/*
 * Starts the burn flow: it checks that a share platform is chosen, submits, hides the hint, result
 * and footer views, then loads the shared picture. ImageLoadCallback later reveals the share
 * panel.
 */
package com.valtatix.tubar.views3;

import android.view.View;

import com.valtatix.tubar.TuBarApp;

class BurnStartClickListener
implements View.OnClickListener {
    final BurnPicActivity activity;

    BurnStartClickListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All five platform flags false means nothing to share, so a toast is shown and neither
        // submit nor the image load runs.
        if (!(this.activity.qqShuoSelected || this.activity.qqSelected || this.activity.sinaSelected || this.activity.wxFriendsSelected || this.activity.wxSelected)) {
            TuBarApp.getInstance().showToast("\u81f3\u5c11\u8981\u9009\u62e9\u4e00\u4e2a\u5206\u4eab\u5e73\u53f0\u54e6\uff01");
            return;
        }
        this.activity.submit();
        // 8 is View.GONE.
        this.activity.hintView.setVisibility(8);
        this.activity.resultFrame.setVisibility(8);
        this.activity.footer.setVisibility(8);
        this.activity.imageCache.displayBitmapWithCallback(this.activity.shareContent, this.activity.pictureView, this.activity.placeholder, 500, null, null, new ImageLoadCallback(this));
    }
}
