/*
 * Shares the app's promo text: each click builds a plain-text send intent and starts it from the
 * activity through a chooser.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.util.ShareTexts;

class AboutShareClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutShareClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Offers the app's promo text to any app that sends plain text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ShareTexts.getAppPromoText());
        // createChooser makes the system ask every time, under the share_title heading, instead of
        // using a default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }
}
