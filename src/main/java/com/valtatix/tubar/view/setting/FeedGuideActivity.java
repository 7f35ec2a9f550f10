/*
 * Shows the feed guide overlay, sizing the guide image from screen width and density and handing
 * taps on the next button to FeedGuideClickListener.
 */
package com.valtatix.tubar.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class FeedGuideActivity extends BaseActivity {

    private ImageView nextView;
    private ImageView guideImageView;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_feed_guide_activity);

        nextView = (ImageView) findViewById(R.id.import_icon_id);
        guideImageView = (ImageView) findViewById(R.id.questoin_icon_id);

        // 设置图片边距
        float density = getResources().getDisplayMetrics().density;
        int imageMarginTop = (int) (density * 164);//上部内部间距
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The height is 60 percent of the screen width plus the 164 dp inset; at 1080 px wide and
        // density 3 that is 648 + 492 = 1140 px.
        int imageHeight = ((int) (screenWidth * 0.6)) + imageMarginTop;
        LinearLayout.LayoutParams guideImageParams = (LinearLayout.LayoutParams) guideImageView.getLayoutParams();
        guideImageParams.height = imageHeight;
        guideImageView.setLayoutParams(guideImageParams);

        nextView.setOnClickListener(new FeedGuideClickListener(this));
    }
}
