/*
 * Shows the About screen: binds the logo, back arrow, version label and two link texts, writes the
 * version label, and gives each of the four clickable views its own listener.
 */
package com.valtatix.tubar.view.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class AboutActivity extends BaseActivity {

    private ImageView backView;
    private TextView termsView;
    private TextView privacyView;
    private TextView versionView;
    private ImageView logoView;

    /**
     * Must run right after setContentView, because showVersion and bindClicks use these fields
     * without null checks.
     */
    private void bindViews() {
        logoView = (ImageView) findViewById(R.id.banner_logo);
        backView = (ImageView) findViewById(R.id.top_back_image_id);
        versionView = (TextView) findViewById(R.id.info_title_id);
        termsView = (TextView) findViewById(R.id.web_hyper_text_id);
        privacyView = (TextView) findViewById(R.id.use_hyper_text_id);
    }

    private void showVersion() {
        // The label is a fixed version string followed by 版本; it is not read from the package at
        // runtime.
        versionView.setText("2.6.3" + "版本");
    }

    private void bindClicks() {
        logoView.setOnClickListener(new AboutLogoClickListener(this));
        backView.setOnClickListener(new AboutBackClickListener(this));
        termsView.setOnClickListener(new AboutTermsClickListener(this));
        privacyView.setOnClickListener(new AboutPrivacyClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_about_activity);

        bindViews();
        showVersion();
        bindClicks();

    }
}
