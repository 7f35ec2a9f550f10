/*
 * Builds and shows a custom toast when run, so it must run on a thread with a looper. The toast is
 * a text view with a string resource as its message and a drawable resource beside it.
 */
package com.valtatix.tubar;

import android.widget.TextView;
import android.widget.Toast;

class IconResourceToast implements Runnable {
    final TuBarApp app;
    private final int messageRes;
    private final int iconRes;

    IconResourceToast(TuBarApp app, int messageRes, int iconRes) {
        this.app = app;
        this.messageRes = messageRes;
        this.iconRes = iconRes;
    }

    @Override
    public void run() {
        TextView view = new TextView(this.app);
        view.setText(this.messageRes);
        view.setBackgroundResource(2130837957);
        view.setPadding(20, 20, 20, 20);

        // Only the left slot gets the icon; zero in the other three slots means no drawable there.
        view.setCompoundDrawablesWithIntrinsicBounds(this.iconRes, 0, 0, 0);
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
