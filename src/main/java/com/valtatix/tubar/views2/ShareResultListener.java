/*
 * Turns the results of three share attempts into icon toasts. onFlagFirst, onFlagSecond and
 * onFlagThird each show their own success text with the success icon when isSuccess is true, and
 * their own failure text with the fail icon otherwise. Each callback raises its own toast.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.FlagCallback;

class ShareResultListener implements FlagCallback {
    final AddFavoriteItemClickListener owner;

    ShareResultListener(AddFavoriteItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFlagFirst(boolean isSuccess) {
        if (isSuccess) {
            TuBarApp.getInstance().showIconToast("新浪微博分享成功", R.drawable.toast_sucess_icon);
        } else {
            TuBarApp.getInstance().showIconToast("新浪微博分享失败", R.drawable.toast_fail_icon);
        }
    }

    @Override
    public void onFlagSecond(boolean isSuccess) {
        if (isSuccess) {
            TuBarApp.getInstance().showIconToast("腾讯微博分享成功", R.drawable.toast_sucess_icon);
        } else {
            TuBarApp.getInstance().showIconToast("腾讯微博分享失败", R.drawable.toast_fail_icon);
        }
    }

    @Override
    public void onFlagThird(boolean isSuccess) {
        if (isSuccess){
            TuBarApp.getInstance().showIconToast("QQ空间分享成功", R.drawable.toast_sucess_icon);
        }
        else {
            TuBarApp.getInstance().showIconToast("QQ空间分享失败", R.drawable.toast_fail_icon);
        }
    }
}
