/*
 * Shows a full-screen guide for enlarging images, with the guide image's top edge at half the
 * screen height; tapping it goes to EnlargeGuideClickListener.
 */
package com.valtatix.tubar.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class EnlargeGuideActivity extends BaseActivity {

    private ImageView guideView;

    public static void start(Context context) {
        Intent intent = new Intent(context, EnlargeGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_enlarge_guide_activity);
        guideView = (ImageView) findViewById(R.id.import_icon_id);

        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideView.getLayoutParams();
        // Example: a 1920 px tall screen gives a 960 px top margin.
        layoutParams.topMargin = heightPixels / 2;
        guideView.setLayoutParams(layoutParams);

        guideView.setOnClickListener(new EnlargeGuideClickListener(this));
    }
}
