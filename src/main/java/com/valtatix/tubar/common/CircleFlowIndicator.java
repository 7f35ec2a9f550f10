package com.valtatix.tubar.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;

/**
 * Draws one dot per flow view plus a highlighted dot that slides with the flow's horizontal
 * scroll. If fadeDuration > 0, it can fade out.
 */
public class CircleFlowIndicator extends View implements Animation.AnimationListener,FlowListener{

	
	private FlowIndicatorTask task;
	private ViewFlow viewFlow;
	/**
	 * The circles radius
	 */
	private float radius = 4f;

	/**
	 * The distance between the centers of two circles
	 */
	private float spacing = radius * 2 + radius;

	/**
	 * The padding offset of the active inner circle
	 */
	private float highlightOffset = .5f;

	/* Private helpers variables for drawing */
	/**
	 * The paint used for the inactive dots
	 */
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The paint used for the active dot
	 */
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int currentOffset = 0;
	private int viewFlowWidth = 0;

	int fadeDuration = 0;
	Animation animation;
	public Animation.AnimationListener listener;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		listener = this;
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
				R.styleable.CircleFlowIndicator);

		// Attributes are read by index, so these indices must match the order of attributes in the
		// CircleFlowIndicator styleable.
		int activeType = styledAttrs.getInt(6, 1);
		int activeColor = styledAttrs.getColor(0, 0x44FFFFFF);
		int inactiveType = styledAttrs.getInt(5, 0);
		int inactiveColor = styledAttrs.getColor(1, Color.WHITE);
		radius = styledAttrs.getDimension(2, 4f);
		// Default spacing is 3 × radius. For example, radius 4 gives 12, which leaves a gap of one
		// radius between circles.
		spacing = styledAttrs.getDimension(7, radius * 2 + radius);

		highlightOffset = styledAttrs.getDimension(8, .5f);
		
		fadeDuration = styledAttrs.getInt(4, 0);

		setupPaints(activeColor, inactiveColor, activeType, inactiveType);
	}

	/**
	 * Called when the flow scrolls; moves the active dot to the matching
	 * offset.
	 */
	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		this.setVisibility(View.VISIBLE);
		startFadeTask();
		viewFlowWidth = viewFlow.getWidth();
		// viewFlow must be set before the first scroll. The offset is taken modulo the total
		// width: 3 views of 480px with h=1500 give 1500 % 1440 = 60. The guard avoids modulo by
		// zero before layout.
		if ((viewFlow.getViewsCount() * viewFlowWidth) != 0){
			currentOffset = h % (viewFlow.getViewsCount() * viewFlowWidth);
		}
		else{
			currentOffset = h;
		}
		invalidate();
	}
	/**
	 * This only runs when fadeDuration > 0. A running task has its timer reset instead of starting
	 * a second task.
	 */
	private void startFadeTask(){
		if (fadeDuration > 0) {
			if ((task != null)&&(task.running)){
				task.resetTimer();
			}else{
				task = new FlowIndicatorTask(this);
				task.execute();	
			}
		}
	}
	@Override
	public void onViewSwitched(View view, int position) {
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Take padding into account.
		final int pl = getPaddingLeft();
		final int pt = getPaddingTop();

		final float cY = pt + radius;
		float cX = 0f;

		// Offset to center.
		cX += pl + radius;
		// Draw all the inactive circles:

		int count = AppConfig.defaultFlowCount;
		// Before a flow is attached, AppConfig.defaultFlowCount dots are drawn.
		if (viewFlow != null){
			count = viewFlow.getViewsCount();
		}
		for (int dot = 0; dot < count; dot++) {
			canvas.drawCircle(cX + dot * spacing, cY, radius, inactivePaint);
		}

		// Draw the active circle, shifted by the scroll offset
		float totalSpacing = 0;
		// The active dot moves one spacing per view width scrolled. For example, offset 240, width
		// 480 and spacing 12 give 6px. A zero width keeps it on the first dot.
		if (viewFlowWidth!=0)
			totalSpacing = currentOffset * spacing / viewFlowWidth;

		cX += totalSpacing;

		// Drawn last, so it sits above the inactive dots, and larger by highlightOffset.
		canvas.drawCircle(cX, cY, radius + highlightOffset, activePaint);
	}

	/**
	 * Compute the width based on spec
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;

		// Decode the measurement specifications.
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			int count = AppConfig.defaultFlowCount;
			if (viewFlow != null){
				count = viewFlow.getViewsCount();
			}
			final float paddring = getPaddingLeft() + getPaddingRight();
			// Width is padding plus every diameter plus (count−1) gaps, plus 1 for float
			// truncation. For example, 3 dots of radius 4 with spacing 12 give 24 + 8 + 1 = 33.
			result = (int) (paddring + (count * 2 * radius)
					+ ((count - 1) * (spacing - 2 * radius)) + 1);

			if (specMode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	/**
	 * Compute the height based on spec
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;

		// Decode the measurement specifications.
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Height is padding plus one diameter, plus 1 for truncation.
			result = (int) (getPaddingTop() + getPaddingBottom() + (2 * radius) + 1);

			if (specMode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	/**
	 * Setup the paints to be used
	 * 
	 * @param activeColor
	 *            The color of the active circle
	 * @param inactiveColor
	 *            The color of the inactive circle
	 */
	private void setupPaints(int activeColor, int inactiveColor,
			int activeType, int inactiveType) {
		/* The paint used for the inactive circle */
		switch (inactiveType) {
		// Unknown type values fall back to stroke for inactive dots and fill for the active dot.
		case 1:
			inactivePaint.setStyle(Paint.Style.FILL);
			break;
		case 0:
		default:
			inactivePaint.setStyle(Paint.Style.STROKE);
			break;
		}

		inactivePaint.setColor(inactiveColor);

		switch (activeType) {
		case 0:
			activePaint.setStyle(Paint.Style.STROKE);
			break;
		case 1:
		default:
			activePaint.setStyle(Paint.Style.FILL);
			break;

		}
		activePaint.setColor(activeColor);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hides the indicator when the fade ends. onScrolled makes it visible again.
		this.setVisibility(View.GONE);
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
