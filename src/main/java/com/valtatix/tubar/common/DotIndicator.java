package com.valtatix.tubar.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 流式视图滚动指示点
 *
 */
public class DotIndicator extends View {

    private float dotRadius = 4f;
    /**
     * Centre-to-centre spacing is 6 × radius = 24. It is scaled by density when used.
     */
    private float dotSpacing = dotRadius * 5 + dotRadius;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int dotCount = 1;
    private int selectedIndex = 0;

    private float density;

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
    	density = context.getResources().getDisplayMetrics().density;
        // The selected dot is opaque and the others are white.
        selectedPaint.setColor(0xff04aeda);
        normalPaint.setColor(0xffffffff);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres the row of dots. For example, width 100 with 1 dot at spacing 24 gives (100 −
        // 24) / 2 = 38.
        int offset = (int) ((getWidth() - dotCount * dotSpacing * density) / 2.f);

        for (int i = 0; i < dotCount; ++i) {
            if (i == selectedIndex) {
                // Radius, vertical and horizontal positions are all scaled by density.
                canvas.drawCircle(offset + (dotRadius + i * dotSpacing) * density, getPaddingTop() + dotRadius*density, dotRadius*density, selectedPaint);
            } else {
                canvas.drawCircle(offset + (dotRadius + i * dotSpacing) * density, getPaddingTop() + dotRadius*density, dotRadius*density, normalPaint);
            }
        }
    }

    public void setCount(int count) {
        dotCount = count;
        requestLayout();
        invalidate();
    }

    /**
     * Pages past the last dot wrap round, so an endless pager can pass its page number.
     */
    public void setCurrentIndex(int index) {
        selectedIndex = dotCount > 0 ? index % dotCount : 0;
        invalidate();
    }

    public int getCurrentIndex() {
        return selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Unless EXACTLY, width is padding plus every diameter plus the gaps scaled by density,
        // plus 1. One dot of radius 4 at density 1 gives 8 + 0 + 1 = 9.
        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the dots
            result = (int) (getPaddingLeft()
                    + getPaddingRight()
                    + ((dotCount * 2 * dotRadius)
                    + ((dotCount - 1) * (dotSpacing - 2 * dotRadius))) * density + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Unless EXACTLY, height scales the diameter by density. Density 2 gives 16 + 1 = 17 plus
        // padding.
        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the dot diameter
            result = (int) (getPaddingTop() + getPaddingBottom() + (2 * dotRadius)*density + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }
}
