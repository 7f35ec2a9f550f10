/*
 * WebView whose release tears it down in a fixed order: stop, clear history, leave the parent,
 * drop child views, destroy.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView that shows a picture page; release() frees it when its screen goes away.
 */
public class TubaWebView extends WebView {
	public TubaWebView(Context context) {
		super(context);
	}

	public TubaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Stops loading, detaches from the parent and destroys the WebView; it is unusable after.
	 */
	public void release() {
		stopLoading();
		clearHistory();
		// Leaving the parent before destroy keeps a destroyed view out of the layout.
		if (getParent() instanceof ViewGroup)
			((ViewGroup) getParent()).removeView(this);
		removeAllViews();
		destroy();
	}
}
