/*
 * Shows a confirm and cancel screen for clearing the SD card cache; each button hands its tap to
 * its own listener, and back just closes it.
 */
package com.valtatix.tubar.view.setting;

import android.os.Bundle;
import android.widget.Button;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class CleanSDDialog extends BaseActivity {

    private Button confirmButton;
    private Button cancelButton;

    private void readIntent() {
        getIntent();

    }

    private void bindClicks() {
        confirmButton.setOnClickListener(new CleanSDConfirmListener(this));
        cancelButton.setOnClickListener(new CleanSDCancelListener(this));
    }

    /**
     * Must run before bindClicks, which sets listeners on both buttons without null checks.
     */
    private void bindViews() {
        confirmButton = (Button) findViewById(R.id.confirm_button_id);
        cancelButton = (Button) findViewById(R.id.cancel_button_id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_clear_sd_activity);

        bindViews();
        readIntent();
        bindClicks();
    }
}
