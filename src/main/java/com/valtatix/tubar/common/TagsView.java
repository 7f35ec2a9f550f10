/*
 * Flow layout. onMeasure and onLayout run the same wrapping pass: visible children go into rows
 * with 8 px gaps, and a new row starts when the next child would cross the padded width. GONE
 * children take no space. Both passes must wrap the same way, or the laid-out rows would not match
 * the measured height.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next one does not fit.
 */
public class TagsView extends ViewGroup {
	/**
	 * Gap in raw pixels, not scaled by density. It is used both between children in a row and
	 * between rows.
	 */
	private static final int SPACING = 8;

	public TagsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0, rowHeight = 0, height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			// A child may be at most the inner width wide, and it takes its natural height.
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// x > 0 keeps a child wider than the row on its own row rather than leaving an empty
			// row above it. With an inner width of 300 and children 120 and 200 wide, the first
			// ends at x = 128, and since 128 + 200 > 300 the second wraps.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				height += rowHeight + SPACING;
				x = 0;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + SPACING;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// Adds the last row, which the loop never closed, plus the vertical padding.
		height += rowHeight + getPaddingTop() + getPaddingBottom();
		// resolveSize respects an exact or at-most height from the parent.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
				y += rowHeight + SPACING;
				x = getPaddingLeft();
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + SPACING;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
