/*
 * Plain horizontal LinearLayout; getViewsCount returns the number of child views and nothing more.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A horizontal row of views that a CircleFlowIndicator follows.
 */
public class ViewFlow extends LinearLayout {
	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getViewsCount() {
		return getChildCount();
	}
}
