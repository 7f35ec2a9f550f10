/*
 * Download dialog showing a title, a subtitle, a completion percentage and a progress bar. Its
 * views are looked up in onCreate, so setProgress only works once the dialog has been created.
 * showWithProgress calls show first so that those views exist before it writes to them.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtatix.tubar.R;

public class DownloadProgressDialog extends Dialog {
    private TextView titleView;
    private TextView subtitleView;
    private TextView percentView;
    private ProgressBar progressBar;

    /**
     * build Dialog
     * 
     * @param context
     */
    public DownloadProgressDialog(Activity context) {
        super(context, R.style.MessageDialog);
    }

    /**
     * update download progress
     * 
     * @param percent
     */
    public void setProgress(int percent) {
        // Percentages of zero or below are shown as 0%, while the bar still receives the raw
        // value; e.g. -5 shows the completed label followed by 0%.
        if (percent > 0) {
            percentView.setText(getContext().getString(R.string.completed)
                    + percent + "%");

        } else {
            percentView.setText(getContext().getString(R.string.completed)
                    + "0%");
        }
        progressBar.setProgress(percent);
    }

    /**
     * show download progress dialog
     * 
     * @param title
     * @param subtitle
     * @param percent
     */
    public void showWithProgress(String title, String subtitle, int percent) {
        // On first use, show runs onCreate, which assigns the view fields read below.
        show();
        // Appending an empty string makes a null title display as the text null instead of passing
        // null to setText.
        titleView.setText(title + "");
        subtitleView.setText(subtitle + "");
        if (percent > 0) {
            percentView.setText(getContext().getString(R.string.completed)
                    + percent + "%");

        } else {
            percentView.setText(getContext().getString(R.string.completed)
                    + "0%");
        }
        progressBar.setProgress(percent);
    }

    /**
     * draw content
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_progress);
        titleView = (TextView) findViewById(R.id.saved_text);
        subtitleView = (TextView) findViewById(R.id.path_text);
        percentView = (TextView) findViewById(R.id.percent_text);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

}
