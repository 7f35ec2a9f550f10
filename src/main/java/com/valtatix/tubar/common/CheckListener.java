/*
 * Implementations get the new checked value as the only argument.
 */
package com.valtatix.tubar.common;

/**
 * Hears every setChecked of a CheckableFrameLayout.
 */
interface CheckListener {
	void onCheckedChanged(boolean checked);
}
