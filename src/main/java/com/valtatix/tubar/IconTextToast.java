/*
 * Same custom toast as IconResourceToast, but the message is a plain string instead of a resource
 * id. The icon resource is shown at the left of the text.
 */
package com.valtatix.tubar;

import android.widget.TextView;
import android.widget.Toast;

class IconTextToast implements Runnable {
    final TuBarApp app;
    private final String text;
    private final int iconRes;

    IconTextToast(TuBarApp app, String text, int iconRes) {
        this.app = app;
        this.text = text;
        this.iconRes = iconRes;
    }

    @Override
    public void run() {
        TextView view = new TextView(this.app);
        view.setText(this.text);
        view.setBackgroundResource(2130837957);
        view.setPadding(20, 20, 20, 20);

        // The icon goes in the left slot only; zeros leave top, right and bottom empty.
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
