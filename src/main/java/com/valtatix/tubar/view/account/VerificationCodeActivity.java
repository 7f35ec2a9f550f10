/*
 * Screen that sends a verification code to a phone number taken from the launch Intent and lets
 * the user type the code, with the resend button locked during a countdown. onCreate reads the
 * number and builds the countdown handler before setting up the views, because initViews uses
 * both, and only then requests the first code. The countdown is driven by messages to
 * VerificationCountdownHandler starting from countdownSeconds, and enableResend makes the button
 * clickable again.
 */
package com.valtatix.tubar.view.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.view.dialog.LoadingDialog;

public class VerificationCodeActivity extends BaseActivity {
    private Button confirmButton, cancelButton;
    private TextView hintView;

    Button resendButton;
    EditText codeEdit;
    LoadingDialog loadingDialog;
    Handler countdownHandler;

    String phoneNumber;
    String countdownText;
    /**
     * Countdown length in seconds; startCountdown resets it to 100 before sending the first
     * message.
     */
    int countdownSeconds = 100;

    final void sendCode() {
        AppManager.getAccountManager(getApplicationContext()).sendVerificationCode(phoneNumber, new VerificationSendCodeCallback(this));
    }

    /**
     * The number is passed under the key PHONENUM, which initData reads back.
     */
    public static void start(Context context, String phoneNumber) {
        Intent intent = new Intent(context, VerificationCodeActivity.class);
        intent.putExtra("PHONENUM", phoneNumber);
        context.startActivity(intent);
    }

    final void enableResend() {
        // Restores the resend label along with the clickable state and colours.
        resendButton.setText("重新发送");
        resendButton.setClickable(true);
        resendButton.setBackgroundResource(R.drawable.green_button_click);
        resendButton.setTextColor(Color.WHITE);
    }

    /**
     * Sends message 0 at once, whereas the first countdown in initViews waits one second.
     */
    final void startCountdown() {
        countdownSeconds = 100;
        countdownHandler.sendEmptyMessage(0);
        resendButton.setBackgroundResource(R.drawable.green_download_border_click);
        resendButton.setTextColor(0xff666666);
        resendButton.setClickable(false);
    }

    private void initData() {
        Intent intent = this.getIntent();
        // A launch without the extra leaves phoneNumber null, and the hint text then shows the
        // word null.
        phoneNumber = intent.getStringExtra("PHONENUM");

        countdownHandler = new VerificationCountdownHandler(this);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new VerificationConfirmClickListener(this));

        cancelButton.setOnClickListener(new VerificationCancelClickListener(this));

        resendButton.setOnClickListener(new VerificationResendClickListener(this));
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        hintView = (TextView) findViewById(R.id.tv_phone_hint);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        resendButton = (Button) findViewById(R.id.btn_resend_code);
        codeEdit = (EditText) findViewById(R.id.et_check_code);
        loadingDialog = new LoadingDialog(this, R.style.light_loading_style_dialog);
        hintView.setText("已给手机  " + phoneNumber + " 发送了一条短信，请输入短信中的数字验证码");

        // Starts the first countdown one second later without resetting countdownSeconds, which
        // already begins at 100.
        countdownHandler.sendEmptyMessageDelayed(0, 1 * 1000);


        resendButton.setClickable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verification);

        initData();
        initViews();
        bindListeners();

        sendCode();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts a runnable 300 ms after each resume, including the first resume after onCreate.
        countdownHandler.postDelayed(new VerificationResumeRunnable(this), 300);
    }
}
