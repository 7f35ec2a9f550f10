/*
 * Shows the onlook guide layout as the whole screen and hands every touch on it to
 * GuideTouchListener; start opens it from any Context.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

/**
 * Guide shown over a friend's tuba. Touches anywhere on it go to GuideTouchListener.
 */
public class OnLookGuidActivity extends BaseActivity
{
    public static void start(Context context)
    {
        context.startActivity(new Intent(context, OnLookGuidActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the layout root's own layout params are dropped. The
        // view is kept so the listener goes on the same root that setContentView shows.
        View guideView = getLayoutInflater().inflate(R.layout.view_guid_onlook, null);
        setContentView(guideView);
        guideView.setOnTouchListener(new GuideTouchListener(this));
    }
}
