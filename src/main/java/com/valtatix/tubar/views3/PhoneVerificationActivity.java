/*
 * Phone-number entry screen. onCreate inflates the layout and binds the back, next and clear
 * buttons to their listeners, which share phoneInput. Each onResume posts PhoneFocusRunnable after
 * a 300 ms delay.
 */
package com.valtatix.tubar.views3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.valtatix.tubar.common.BaseActivity;

public class PhoneVerificationActivity
extends BaseActivity {
    private Button nextButton;
    private Button clearButton;
    private Button backButton;
    /**
     * Package-private so the listeners and PhoneFocusRunnable can read it.
     */
    EditText phoneInput;
    private Handler handler;

    /**
     * Creates the handler as well as wiring clicks. onResume relies on it, which holds because
     * onCreate always runs before onResume.
     */
    private void bindListeners() {
        this.handler = new Handler();
        this.backButton.setOnClickListener(new PhoneBackListener(this));
        this.nextButton.setOnClickListener(new PhoneSubmitListener(this));
        this.clearButton.setOnClickListener(new PhoneClearListener(this));
    }

    /**
     * Takes any Context; callers outside an Activity may need to add FLAG_ACTIVITY_NEW_TASK for
     * startActivity to succeed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneVerificationActivity.class);
        context.startActivity(intent);
    }

    private void initData() {
    }

    /**
     * Must run before bindListeners, which calls setOnClickListener on these buttons and would
     * throw while they are still null.
     */
    private void bindViews() {
        this.backButton = (Button)this.findViewById(2131099690);
        this.clearButton = (Button)this.findViewById(2131099777);
        this.nextButton = (Button)this.findViewById(2131099757);
        this.phoneInput = (EditText)this.findViewById(2131099776);
    }

    /**
     * The order is fixed: the layout comes first, views are found inside it, then listeners attach
     * to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903057);
        this.bindViews();
        this.bindListeners();
        this.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 300 ms delay gives the window time to settle before PhoneFocusRunnable runs; a new
        // runnable is posted on every resume.
        this.handler.postDelayed(new PhoneFocusRunnable(this), 300);
    }
}
