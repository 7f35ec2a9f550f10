/*
 * Reports the outcome of sharing to three targets, each through its own callback method. Every
 * method shows a toast with a fixed text for success or failure, using the correct icon on success
 * and the warning icon otherwise.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.FlagCallback;

class ShareResultCallback implements FlagCallback {
    final BurnPicActivity activity;

    ShareResultCallback(BurnPicActivity activity) {
        this.activity = activity;
    }

    /**
     * Called for the first share target; the success flag alone picks which of its two fixed texts
     * and icons is shown.
     */
    @Override
    public void onFlagFirst(boolean success) {
        if (success) {
            TuBarApp.getInstance().showIconToast("\u65b0\u6d6a\u5fae\u535a\u5206\u4eab\u6210\u529f", R.drawable.icon_toast_correct);
        } else {
            TuBarApp.getInstance().showIconToast("\u65b0\u6d6a\u5fae\u535a\u5206\u4eab\u5931\u8d25", R.drawable.icon_toast_warning);
        }
    }

    /**
     * Called for the second share target, in the same pattern with its own pair of texts.
     */
    @Override
    public void onFlagSecond(boolean success) {
        if (success) {
            TuBarApp.getInstance().showIconToast("\u817e\u8baf\u5fae\u535a\u5206\u4eab\u6210\u529f", R.drawable.icon_toast_correct);
        } else {
            TuBarApp.getInstance().showIconToast("\u817e\u8baf\u5fae\u535a\u5206\u4eab\u5931\u8d25", R.drawable.icon_toast_warning);
        }
    }

    /**
     * Called for the third share target; both of its texts begin with the literal QQ prefix.
     */
    @Override
    public void onFlagThird(boolean success) {
        if (success) {
            TuBarApp.getInstance().showIconToast("QQ\u7a7a\u95f4\u5206\u4eab\u6210\u529f", R.drawable.icon_toast_correct);
        } else {
            TuBarApp.getInstance().showIconToast("QQ\u7a7a\u95f4\u5206\u4eab\u5931\u8d25", R.drawable.icon_toast_warning);
        }
    }
}
