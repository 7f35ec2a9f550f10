/*
 * Guide screen that plays an animation on its image as soon as it is created and hands every touch
 * on the root layout to SwipeFinishTouchListener.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class EnlargeGuid1 extends BaseActivity {
	private RelativeLayout rootLayout;
	private ImageView guideImage;
	
	float offset;
	
	/**
	 * Starts the guide from any Context without extras.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context,
				EnlargeGuid1.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903118);
		rootLayout = (RelativeLayout) findViewById(2131099942);
		guideImage = (ImageView) findViewById(R.id.main_image);
		rootLayout.setOnTouchListener(new SwipeFinishTouchListener(this));
		guideImage.startAnimation(AnimationUtils.loadAnimation(this,
				2130968589));
	}
}
