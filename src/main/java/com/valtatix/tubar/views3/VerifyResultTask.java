/*
 * Handles a verification reply on the handler's thread. It first closes the loading dialog if it
 * is showing, then branches on the reply's start code. Codes 201 to 204 and 401 to 403 show a
 * warning toast, set countdown to 0 and re-enable resend. Code 200 shows a success toast, marks
 * the account verified in the cache manager and finishes the activity. Any other code only closes
 * the dialog.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.IntRange;

class VerifyResultTask implements Runnable {
    /**
     * Only the start field is read, and it is used as a status code.
     */
    private final IntRange response;
    final VerifyRequestCallback holder;

    VerifyResultTask(VerifyRequestCallback holder, IntRange response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        // The dismiss runs for every reply, unknown codes included, so no reply leaves the loading
        // dialog up.
        if (holder.clickListener.activity.loadingDialog != null && holder.clickListener.activity.loadingDialog.isShowing()) {
            holder.clickListener.activity.loadingDialog.dismiss();
        }
        // Codes 201, 202 and 203 share one message text, 204 has its own, and 401 to 403 share a
        // third. For example, a reply of 202 shows the first text and leaves countdown at 0 with
        // resend enabled.
        if (response.start == 201) {
            TuBarApp.getInstance().showIconToast("\u9a8c\u8bc1\u7801\u8f93\u5165\u6709\u8bef,\u518d\u8bd5\u4e00\u4e0b\u5427\u2026", R.drawable.icon_toast_warning);
            holder.clickListener.activity.countdown = 0;
            holder.clickListener.activity.enableResend();
        } else if (response.start == 202) {
            TuBarApp.getInstance().showIconToast("\u9a8c\u8bc1\u7801\u8f93\u5165\u6709\u8bef,\u518d\u8bd5\u4e00\u4e0b\u5427\u2026", R.drawable.icon_toast_warning);
            holder.clickListener.activity.countdown = 0;
            holder.clickListener.activity.enableResend();
        } else if (response.start == 203) {
            TuBarApp.getInstance().showIconToast("\u9a8c\u8bc1\u7801\u8f93\u5165\u6709\u8bef,\u518d\u8bd5\u4e00\u4e0b\u5427\u2026", R.drawable.icon_toast_warning);
            holder.clickListener.activity.countdown = 0;
            holder.clickListener.activity.enableResend();
        } else if (response.start == 204) {
            TuBarApp.getInstance().showIconToast("\u9a8c\u8bc1\u7801\u5df2\u5931\u6548,\u91cd\u65b0\u53d1\u9001\u5427\u2026", R.drawable.icon_toast_warning);
            holder.clickListener.activity.countdown = 0;
            holder.clickListener.activity.enableResend();
        } else if (response.start == 401) {
            TuBarApp.getInstance().showIconToast("\u554a\u54e6,\u597d\u50cf\u6ca1\u6709\u9a8c\u8bc1\u6210\u529f,\u518d\u8bd5\u4e00\u4e0b\u5427\u2026", R.drawable.icon_toast_warning);
            holder.clickListener.activity.countdown = 0;
            holder.clickListener.activity.enableResend();
        } else if (response.start == 402) {
            TuBarApp.getInstance().showIconToast("\u554a\u54e6,\u597d\u50cf\u6ca1\u6709\u9a8c\u8bc1\u6210\u529f,\u518d\u8bd5\u4e00\u4e0b\u5427\u2026", R.drawable.icon_toast_warning);
            holder.clickListener.activity.countdown = 0;
            holder.clickListener.activity.enableResend();
        } else if (response.start == 403) {
            TuBarApp.getInstance().showIconToast("\u554a\u54e6,\u597d\u50cf\u6ca1\u6709\u9a8c\u8bc1\u6210\u529f,\u518d\u8bd5\u4e00\u4e0b\u5427\u2026", R.drawable.icon_toast_warning);
            holder.clickListener.activity.countdown = 0;
            holder.clickListener.activity.enableResend();
        } else if (response.start == 200) {
            TuBarApp.getInstance().showIconToast("\u9a8c\u8bc1\u6210\u529f", R.drawable.icon_toast_correct);
            AppManager.getCacheManager(holder.clickListener.activity.getApplicationContext()).markAccountVerified();
            holder.clickListener.activity.finish();
        }
    }
}
