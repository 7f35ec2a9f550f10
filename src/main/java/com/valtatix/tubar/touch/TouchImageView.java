/*
 * An ImageView that draws through its own matrix. fitImage sets the fit scale whenever the image
 * or size changes, and zoom and pan change the matrix from the gesture listeners. After every
 * change, applyMatrix clamps the result and sets it on the view. Touches go to a scale detector
 * first, and to a gesture detector only when no pinch is in progress. The edge flags it keeps let
 * canScrollHorizontally tell a parent whether the image can still move.
 */
package com.valtatix.tubar.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image that fits the view and can be pinched up to four times that size and dragged. The
 * canScroll flags say whether the image's left or right edge is in view, so a pager may take a
 * swipe that way.
 */
public class TouchImageView extends ImageView {
	private static final float MAX_ZOOM = 4f;
	public boolean canScrollLeft = true;
	public boolean canScrollRight = true;
	/**
	 * Holds only scale and translation, so MSCALE_X and MSCALE_Y hold the image's scale.
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * Scratch array reused by every read of the matrix; its contents are only valid within one
	 * call.
	 */
	private final float[] values = new float[9];
	/**
	 * The scale at which the whole image fits; zoom never goes below it or above MAX_ZOOM times
	 * it.
	 */
	private float fitScale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// MATRIX mode makes the view draw with the matrix set by applyMatrix instead of its own
		// fitting.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new TouchScaleListener(this));
		gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Refitting resets any zoom, so a new image always starts fully in view.
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * Shows the whole image, centred, as large as the view allows.
	 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		// The null check on matrix covers calls from ImageView's constructor, which can set a
		// drawable before this class's fields are set; a zero size waits for onSizeChanged.
		if (drawable == null || matrix == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
			return;
		// Example: a 540 x 480 image in a 1080 x 1920 view gives ratios 2 and 4, so fitScale is 2
		// and the image fills the width at 1080 x 960.
		fitScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
		matrix.setScale(fitScale, fitScale);
		applyMatrix();
	}

	private float currentScale() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	void zoom(float factor, float focusX, float focusY) {
		float scale = currentScale();
		// Example: with fitScale 2, current scale 4 and factor 3, the target of 12 is capped at 8,
		// so the matrix is scaled by 2 around the focus point.
		float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * factor));
		// postScale multiplies, so the ratio target / scale is passed to land exactly on target.
		matrix.postScale(target / scale, target / scale, focusX, focusY);
		applyMatrix();
	}

	void pan(float dx, float dy) {
		// applyMatrix may undo part of this move when it would pull an edge into view.
		matrix.postTranslate(dx, dy);
		applyMatrix();
	}

	/**
	 * Keeps the image over the view, centred along a side where it is smaller, and updates the
	 * edge flags.
	 */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null)
			return;
		matrix.getValues(values);
		float width = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
		float height = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
		// An image narrower than the view is centred; otherwise its left offset stays between the
		// view width minus the image width and 0. Example: an image 2160 wide in a 1080 view keeps
		// its offset within -1080 to 0, and a 960-high image in a 1920 view gets a top offset of
		// 480.
		values[Matrix.MTRANS_X] = width <= getWidth() ? (getWidth() - width) / 2 : Math.min(0, Math.max(getWidth() - width, values[Matrix.MTRANS_X]));
		values[Matrix.MTRANS_Y] = height <= getHeight() ? (getHeight() - height) / 2 : Math.min(0, Math.max(getHeight() - height, values[Matrix.MTRANS_Y]));
		matrix.setValues(values);
		// The 1 px margins absorb float rounding, so an edge resting exactly in place still counts
		// as reached.
		canScrollLeft = values[Matrix.MTRANS_X] >= -1;
		canScrollRight = values[Matrix.MTRANS_X] + width <= getWidth() + 1;
		// Without this call the view would keep drawing the old matrix.
		setImageMatrix(matrix);
	}

	public boolean isZoomed() {
		// The 1% margin keeps rounding in the matrix from reporting a fitted image as zoomed.
		return currentScale() > fitScale * 1.01f;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// Reports the opposite of the flags: a negative direction asks about moving left and is
		// true only while the left edge is out of view, so a parent pager takes the swipe once an
		// edge is reached.
		return direction < 0 ? !canScrollLeft : !canScrollRight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Skipping the gesture detector while a pinch is in progress keeps the pinch's moves from
		// also panning.
		if (!scaleDetector.isInProgress())
			gestureDetector.onTouchEvent(event);
		// Always consumes the event, so the view keeps receiving the rest of the gesture.
		return true;
	}
}
