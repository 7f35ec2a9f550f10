/*
 * Builds a three-button dialog over an activity. The caller may set a confirm listener before
 * showing it, and onCreate wires each button to a small listener class that reads this dialog's
 * package-visible fields. Confirm runs the caller's listener and then dismisses, cancel only
 * dismisses, and skip turns on the play-video setting and then dismisses.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valtatix.tubar.R;

public class ActionDialog extends Dialog {
    Activity activity;
    View.OnClickListener confirmListener;
    private Button confirmButton, cancelButton, skipButton;

    public ActionDialog(Activity activity) {
        super(activity, R.style.login_checkout_dialog);
        this.activity = activity;
    }

    /**
     * The confirm handler reads this field at click time, so it can be set any time before the
     * tap. If it is null, confirm only dismisses.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_result_action);
        confirmButton = (Button) findViewById(R.id.button_confirm);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        skipButton = (Button) findViewById(R.id.button_skip);
        cancelButton.setOnClickListener(new ActionDialogCancelListener(this));
        confirmButton.setOnClickListener(new ActionDialogConfirmListener(this));
        skipButton.setOnClickListener(new ActionDialogSkipListener(this));



    }
}
