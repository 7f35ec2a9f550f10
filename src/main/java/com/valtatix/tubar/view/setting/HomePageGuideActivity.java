/*
 * Shows the home page guide with its image placed 30 percent of the way down the screen; a tap
 * goes to HomePageGuideClickListener.
 */
package com.valtatix.tubar.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class HomePageGuideActivity extends BaseActivity {

    private ImageView guideView;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomePageGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_home_page_guide_activity);

        guideView = (ImageView) findViewById(R.id.import_icon_id);
        // 设置位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideView.getLayoutParams();
        // Example: a 1920 px tall screen gives 576 px, truncated after multiplying by 0.3.
        layoutParams.topMargin = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
        guideView.setLayoutParams(layoutParams);

        guideView.setOnClickListener(new HomePageGuideClickListener(this));
    }
}
