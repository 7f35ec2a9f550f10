/*
 * Text-only custom toast for a plain string, laid out like ResourceToast. It is posted by TuBarApp
 * to its main handler and built when the handler runs it.
 */
package com.valtatix.tubar;

import android.widget.TextView;
import android.widget.Toast;

class TextToast implements Runnable {
    final TuBarApp app;
    private final String text;

    TextToast(TuBarApp app, String string) {
        this.app = app;
        this.text = string;
    }

    @Override
    public void run() {
        TextView view = new TextView(this.app);
        view.setText(this.text);
        view.setBackgroundResource(2130837957);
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
