/*
 * Shows a text-only custom toast from a string resource id. Its vertical padding is 10 rather than
 * the 20 used by the icon toasts.
 */
package com.valtatix.tubar;

import android.widget.TextView;
import android.widget.Toast;

class ResourceToast implements Runnable {
    final TuBarApp app;
    private final int messageRes;

    ResourceToast(TuBarApp app, int messageId) {
        this.app = app;
        this.messageRes = messageId;
    }

    @Override
    public void run() {
        TextView view = new TextView(this.app);
        view.setText(this.messageRes);
        view.setBackgroundResource(2130837957);
        // Padding is in pixels, ordered left, top, right, bottom.
        view.setPadding(20, 10, 20, 10);
        view.setTextColor(-1);
        view.setGravity(17);
        view.setTextSize(16.0F);
        Toast toast = new Toast(this.app);
        toast.setGravity(17, 0, 0);
        toast.setDuration(1000);
        toast.setView(view);
        toast.show();
    }
}
