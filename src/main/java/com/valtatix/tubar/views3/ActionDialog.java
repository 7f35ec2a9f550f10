/*
 * Shows a themed dialog whose single close button forwards its clicks to a listener given through
 * setOnConfirmListener. DialogClickDelegate reads clickListener only when a click happens, so the
 * listener can be set before or after the dialog is shown. While it is null, clicks do nothing.
 */
package com.valtatix.tubar.views3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ActionDialog
extends Dialog {
    private Button closeButton;
    /**
     * Package-private so DialogClickDelegate can read it at click time; may stay null.
     */
    View.OnClickListener clickListener;

    public ActionDialog(Activity context) {
        super(context, 2131427330);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903073);
        this.closeButton = (Button)this.findViewById(2131099807);
        this.closeButton.setOnClickListener(new DialogClickDelegate(this));
    }
}
