/*
 * Shows the guide layout and hands clicks on its image to a GuideClickListener built with this
 * activity; start opens the screen from any Context.
 */
package com.valtatix.tubar.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class TubarGuideActivity extends BaseActivity{

	private ImageView guideImage;
	
	public static void start(Context startingContext) {
		Intent intent = new Intent(startingContext, TubarGuideActivity.class);
		startingContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.guide);
		guideImage = (ImageView) findViewById(R.id.imageview_guide);
		guideImage.setOnClickListener(new GuideClickListener(this));
	}
}
