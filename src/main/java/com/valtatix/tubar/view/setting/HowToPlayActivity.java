/*
 * Shows the how-to-play screen and hands taps on its back arrow to HowToPlayBackClickListener.
 */
package com.valtatix.tubar.view.setting;

import android.os.Bundle;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class HowToPlayActivity extends BaseActivity {

    private ImageView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_howtoplay_activity);

        backView = (ImageView) findViewById(R.id.top_back_image_id);
        backView.setOnClickListener(new HowToPlayBackClickListener(this));
    }
}
