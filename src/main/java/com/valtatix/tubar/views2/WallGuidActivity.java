/*
 * One-screen guide that shows an image and closes when the image is touched, through
 * FinishOnTouchListener. start builds the launching intent from the given context.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class WallGuidActivity extends BaseActivity
{

    private ImageView guideImage;

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, WallGuidActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_guid_wall);
        guideImage = (ImageView) findViewById(R.id.guid_wall_image);
        guideImage.setOnTouchListener(new FinishOnTouchListener(this));
    }

}
