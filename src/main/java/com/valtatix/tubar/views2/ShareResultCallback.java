/*
 * Shows one toast per platform's share result: the first flag for Sina Weibo, the second for
 * Tencent Weibo and the third for QQ Zone, each with a success or an error icon.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.FlagCallback;

class ShareResultCallback implements FlagCallback {
    final ShareSubmitClickListener listener;

    ShareResultCallback(ShareSubmitClickListener shareListener) {
        this.listener = shareListener;
    }

    @Override
    public void onFlagFirst(boolean flag) {
        // These messages are fixed Chinese text passed directly, not looked up from resources.
        if (flag) {
            TuBarApp.getInstance().showIconToast("新浪微博分享成功", R.drawable.ic_success);
        } else {
            TuBarApp.getInstance().showIconToast("新浪微博分享失败", R.drawable.ic_error);
        }
    }

    @Override
    public void onFlagSecond(boolean flag) {
        if (flag) {
            TuBarApp.getInstance().showIconToast("腾讯微博分享成功", R.drawable.ic_success);
        } else {
            TuBarApp.getInstance().showIconToast("腾讯微博分享失败", R.drawable.ic_error);
        }
    }

    @Override
    public void onFlagThird(boolean flag) {
        if (flag) {
            TuBarApp.getInstance().showIconToast("QQ空间分享成功", R.drawable.ic_success);
        } else {
            TuBarApp.getInstance().showIconToast("QQ空间分享失败", R.drawable.ic_error);
        }
    }
}
