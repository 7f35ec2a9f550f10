/*
 * On click, starts a SENDTO intent with an smsto uri, so a messaging app opens a draft to a fixed
 * recipient.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsContactClickListener implements View.OnClickListener {
    final AboutActivity activity;

    SmsContactClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:13800000000"));
        activity.startActivity(intent);
    }
}
