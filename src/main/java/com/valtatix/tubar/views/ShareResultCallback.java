/*
 * Receives three share outcomes and shows one icon toast for each, with its own success and
 * failure text per callback. All successes share one icon and all failures share another.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.FlagCallback;

class ShareResultCallback implements FlagCallback {
    final PublishCallback owner;

    ShareResultCallback(final PublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFlagFirst(final boolean result) {
        // The early return keeps a success from also showing the failure toast below it.
        if (result) {
            TuBarApp.getInstance().showIconToast("新浪微博分享成功", 2130837961);
            return;
        }
        TuBarApp.getInstance().showIconToast("新浪微博分享失败", 2130837959);
    }

    @Override
    public void onFlagSecond(final boolean result) {
        if (result) {
            TuBarApp.getInstance().showIconToast("腾讯微博分享成功", 2130837961);
            return;
        }
        TuBarApp.getInstance().showIconToast("腾讯微博分享失败", 2130837959);
    }

    @Override
    public void onFlagThird(final boolean result) {
        if (result) {
            TuBarApp.getInstance().showIconToast("QQ空间分享成功", 2130837961);
            return;
        }
        TuBarApp.getInstance().showIconToast("QQ空间分享失败", 2130837959);
    }
}
