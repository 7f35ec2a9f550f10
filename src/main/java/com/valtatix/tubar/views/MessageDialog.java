package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.valtatix.tubar.R;

/**
 * show message with customized layout.
 * -1 is used to identify ignored variable.
 * 
 */
public class MessageDialog extends Dialog {
    private TextView messageView;
    private String messageText;
    /**
     * -1 marks "no resource id", and messageText is used instead.
     */
    private int messageResId = -1;

    /**
     * build Dialog
     * 
     * @param context
     * @param resId
     */
    public MessageDialog(Activity context, int resId) {
        super(context, R.style.MessageDialog);
        messageResId = resId;
    }

    /**
     * build Dialog
     * 
     * @param context
     * @param message
     */
    public MessageDialog(Activity context, String message) {
        super(context, R.style.MessageDialog);
        messageText = message;
    }

    /**
     * draw content
     * 
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog);
        messageView = (TextView) findViewById(R.id.message_text);
        // A resource id wins over text. The String constructor leaves messageResId at -1.
        if (messageResId != -1) {
            messageView.setText(messageResId);
        } else {
            messageView.setText(messageText);
        }
    }

}
