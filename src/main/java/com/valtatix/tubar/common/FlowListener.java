/*
 * Gets the new and old horizontal and vertical scroll offsets, and the view and position when the
 * page changes.
 */
package com.valtatix.tubar.common;

import android.view.View;

/**
 * Scroll and page events of a ViewFlow.
 */
interface FlowListener {
	void onScrolled(int h, int v, int oldh, int oldv);

	void onViewSwitched(View view, int position);
}
