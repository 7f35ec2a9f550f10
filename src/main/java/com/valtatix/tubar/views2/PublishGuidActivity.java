/*
 * Shows the publishing guide screen: start opens it from any Context, and onCreate hands every
 * touch on the guide layout to GuideTouchListener.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class PublishGuidActivity extends BaseActivity
{
    private LinearLayout guideLayout;

    public static void start(Context context) {
        Intent localIntent = new Intent(context, PublishGuidActivity.class);
        context.startActivity(localIntent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_guid_publish);
        this.guideLayout = ((LinearLayout)findViewById(R.id.guide_layout));
        // The listener gets this activity, so it can act on it in response to a touch.
        this.guideLayout.setOnTouchListener(new GuideTouchListener(this));
    }
}
