/*
 * A ViewPager that hands touch events to its own paging logic only when the current touchImage
 * allows it. That happens whenever the image is zoomed, on a horizontal drag toward an edge the
 * image reports it can scroll past, or on a down event while either edge is open. Each delta is
 * measured from the point stored at the last ACTION_DOWN, so a down event has to come before any
 * move or up event. When touchImage is null, no event is handled.
 */
package com.valtatix.tubar.touch;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager {

	PointF startPoint;
	public TouchImageView touchImage;
	public GalleryViewPager(Context context) {
		super(context);
	}
	
	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
    }
	
	/**
	 * Returns null for ACTION_DOWN and for any other action. For a move or up event it returns
	 * [dx, dy] of the first pointer since the down event. For example, starting at x=300 and now
	 * at x=250 gives dx=-50, a leftward drag.
	 */
	private float[] computeDelta(MotionEvent event) {
		float[] deltaXY = null;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			startPoint = new PointF(event.getX(0), event.getY(0));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			PointF movedPoint = new PointF(event.getX(0), event.getY(0));
			deltaXY = new float[2];
			deltaXY[0] = movedPoint.x - startPoint.x;
			deltaXY[1] = movedPoint.y - startPoint.y;
			break;
		}
		return deltaXY;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// ACTION_UP always reaches ViewPager, so its drag ends even when none of the branches
		// below forwards the event.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onInterceptTouchEvent(event);
		}
		
		boolean handled = false;
		float[] delta = computeDelta(event);
		if (touchImage != null && touchImage.isZoomed()) {
			handled = super.onInterceptTouchEvent(event);
		} else if (touchImage != null && delta != null && touchImage.canScrollRight && delta[0] < 0) {
			handled = super.onInterceptTouchEvent(event);
		} else if (touchImage != null && delta != null && touchImage.canScrollLeft && delta[0] > 0) {
			handled = super.onInterceptTouchEvent(event);
		} else if (touchImage != null && delta == null && (touchImage.canScrollLeft || touchImage.canScrollRight)) {
			handled = super.onInterceptTouchEvent(event);
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Uses the same forwarding rules as onInterceptTouchEvent, applied here to touch handling.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onTouchEvent(event);
		}
		
		boolean handled = false;
		float[] delta = computeDelta(event);
		if (touchImage != null && touchImage.isZoomed()) {
			handled = super.onTouchEvent(event);
		} else if (touchImage != null && delta != null && touchImage.canScrollRight && delta[0] < 0) {
			handled = super.onTouchEvent(event);
		} else if (touchImage != null && delta != null && touchImage.canScrollLeft && delta[0] > 0) {
			handled = super.onTouchEvent(event);
		} else if (touchImage != null && delta == null && (touchImage.canScrollLeft || touchImage.canScrollRight)) {
			handled = super.onTouchEvent(event);
		}
		return handled;
	}
}
