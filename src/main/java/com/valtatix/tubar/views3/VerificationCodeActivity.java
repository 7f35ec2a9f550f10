/*
 * SMS code entry screen for the phone number passed under PHONENUM. onCreate reads the number,
 * builds the countdown handler, binds the views and sends the code right away. The resend button
 * starts unclickable until enableResend runs. disableResend restarts the countdown from 100
 * through handler message 0.
 */
package com.valtatix.tubar.views3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.views.MessageDialog;

public class VerificationCodeActivity
extends BaseActivity {
    private Button confirmButton;
    private TextView hintText;
    private Button nextButton;
    Button resendButton;
    EditText codeInput;
    /**
     * Starting value for the countdown; disableResend sets it back to 100 before each restart.
     */
    int countdown = 100;
    String phoneNumber;
    Handler handler;
    MessageDialog loadingDialog;
    /**
     * Package-private and not assigned in this class.
     */
    String lastCode;

    /**
     * Sends the code to phoneNumber and reports back through VerifyCodeCallback. phoneNumber must
     * already be read from the intent.
     */
    final void sendSmsCode() {
        AppManager.getAccountManager(this.getApplicationContext()).sendSmsCode(this.phoneNumber, new VerifyCodeCallback(this));
    }

    public static void start(Context context, String phoneNumber) {
        Intent it = new Intent(context, VerificationCodeActivity.class);
        it.putExtra("PHONENUM", phoneNumber);
        context.startActivity(it);
    }

    /**
     * Makes resend clickable again; -1 is opaque white (0xFFFFFFFF) for the text.
     */
    final void enableResend() {
        this.resendButton.setText("\u91cd\u65b0\u53d1\u9001");
        this.resendButton.setClickable(true);
        this.resendButton.setBackgroundResource(2130837564);
        this.resendButton.setTextColor(-1);
    }

    /**
     * countdown is reset before message 0 is sent, so the handler starts again from 100. -10066330
     * is the color 0xFF666666, a mid gray, marking the disabled state.
     */
    final void disableResend() {
        this.countdown = 100;
        this.handler.sendEmptyMessage(0);
        this.resendButton.setBackgroundResource(2130837565);
        this.resendButton.setTextColor(-10066330);
        this.resendButton.setClickable(false);
    }

    /**
     * Must run before bindViews, which puts phoneNumber into the hint and sends a message through
     * this handler.
     */
    private void readIntent() {
        this.phoneNumber = this.getIntent().getStringExtra("PHONENUM");
        this.handler = new CodeCountdownHandler(this);
    }

    private void bindListeners() {
        this.confirmButton.setOnClickListener(new ConfirmCodeListener(this));
        this.nextButton.setOnClickListener(new VerifyButtonListener(this));
        this.resendButton.setOnClickListener(new VerifyButtonClickListener(this));
    }

    private void bindViews() {
        String hint = "\u5df2\u7ed9\u624b\u673a  ";
        this.confirmButton = (Button)this.findViewById(2131099690);
        this.hintText = (TextView)this.findViewById(2131099796);
        this.nextButton = (Button)this.findViewById(2131099757);
        this.resendButton = (Button)this.findViewById(2131099797);
        this.codeInput = (EditText)this.findViewById(2131099776);
        this.loadingDialog = new MessageDialog(this, 2131361915);
        this.hintText.setText(String.valueOf(hint) + this.phoneNumber + " \u53d1\u9001\u4e86\u4e00\u6761\u77ed\u4fe1\uff0c\u8bf7\u8f93\u5165\u77ed\u4fe1\u4e2d\u7684\u6570\u5b57\u9a8c\u8bc1\u7801");
        // The first countdown message goes out after one second, and resend stays unclickable
        // until then.
        this.handler.sendEmptyMessageDelayed(0, 1000);
        this.resendButton.setClickable(false);
    }

    /**
     * The order matters: the intent and handler come first, then views that use them, then
     * listeners on those views, and the SMS request last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903066);
        this.readIntent();
        this.bindViews();
        this.bindListeners();
        this.sendSmsCode();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts CodeFocusRunnable 300 ms after each resume; the handler exists because readIntent
        // ran in onCreate.
        this.handler.postDelayed(new CodeFocusRunnable(this), 300);
    }

}
