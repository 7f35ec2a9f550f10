/*
 * Shows the classification guide overlay, pushing the guide image down by 124 dp and placing the
 * next button 200 dp below that, with taps on the button handled by
 * ClassficationGuideClickListener.
 */
package com.valtatix.tubar.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class ClassficationGuideActivity extends BaseActivity {

    private ImageView guideNextView;
    private ImageView guideImageView;

    /**
     * Adds no flags, so the caller's context must be able to start an activity in its own task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ClassficationGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_classificaiton_guide);

        guideNextView = (ImageView) findViewById(R.id.import_icon_id);
        guideImageView = (ImageView) findViewById(R.id.questoin_icon_id);

        // 设置图片边距
        float density = getResources().getDisplayMetrics().density;
        int imageMarginTop = (int) (density * 124);
        RelativeLayout.LayoutParams guideImageParams = (RelativeLayout.LayoutParams) guideImageView.getLayoutParams();
        guideImageParams.topMargin = imageMarginTop;
        guideImageView.setLayoutParams(guideImageParams);
        RelativeLayout.LayoutParams nextViewParams = (RelativeLayout.LayoutParams) guideNextView.getLayoutParams();
        // Example at density 2: the image sits 248 px from the top and the button 400 + 248 = 648
        // px.
        nextViewParams.topMargin = (int) (density * 200 + imageMarginTop);
        guideNextView.setLayoutParams(nextViewParams);

        guideNextView.setOnClickListener(new ClassficationGuideClickListener(this));
    }
}
