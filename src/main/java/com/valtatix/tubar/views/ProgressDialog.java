/*
 * Full-screen dialog that inflates progress_dialog in onCreate and attaches a DismissClickListener
 * to its close button. The button exists only after the dialog has been created.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.valtatix.tubar.R;

public class ProgressDialog extends Dialog {

    private Button closeButton;

    public ProgressDialog(Activity context) {
        super(context, R.style.full_screen_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        closeButton = (Button) findViewById(R.id.progress_dialog_close);
        closeButton.setOnClickListener(new DismissClickListener(this));
    }
}
