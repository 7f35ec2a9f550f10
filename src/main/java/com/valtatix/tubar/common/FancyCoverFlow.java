/*
 * Extends Gallery so that, for every child, getChildStaticTransformation measures how far the
 * child's centre lies from the flow's centre, as a fraction clamped to -1..1. By that fraction it
 * blends alpha, scale, Y rotation and, for ImageViews, colour saturation between their full values
 * and the unselected ones. Settings come from the FancyCoverFlow styleable or the setters. Static
 * transformations must be enabled, which both constructors do, or Gallery never asks for them.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valtatix.tubar.R;

/**
 * Gallery whose items fade, grey, shrink and turn the further they are from the centre, reaching
 * the unselected values at actionDistance (Integer.MAX_VALUE: half the flow's width plus half an
 * item).
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {
	/**
	 * Each unselected value applies in full at the action distance and partly nearer the centre. A
	 * value of 1, or a rotation of 0, means no effect.
	 */
	private float unselectedAlpha = 1f;
	private float unselectedSaturation = 1f;
	private float unselectedScale = 1f;
	private int maxRotation = 0;
	private float scaleDownGravity = .5f;
	private int actionDistance = Integer.MAX_VALUE;
	private final Camera camera = new Camera();

	public FancyCoverFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Indices follow the FancyCoverFlow styleable.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyCoverFlow);
		unselectedAlpha = a.getFloat(0, 1f);
		unselectedSaturation = a.getFloat(1, 1f);
		unselectedScale = a.getFloat(2, 1f);
		maxRotation = a.getInteger(3, 0);
		scaleDownGravity = a.getFloat(4, .5f);
		actionDistance = a.getInteger(5, Integer.MAX_VALUE);
		a.recycle();
		setStaticTransformationsEnabled(true);
	}

	@Override
	public void setUnselectedAlpha(float unselectedAlpha) {
		// Passes the value to Gallery as well, so Gallery's own field matches the one applied
		// here.
		super.setUnselectedAlpha(unselectedAlpha);
		this.unselectedAlpha = unselectedAlpha;
	}

	public void setUnselectedSaturation(float unselectedSaturation) {
		this.unselectedSaturation = unselectedSaturation;
	}

	public void setUnselectedScale(float unselectedScale) {
		this.unselectedScale = unselectedScale;
	}

	public void setMaxRotation(int maxRotation) {
		this.maxRotation = maxRotation;
	}

	/**
	 * 0 shrinks items towards their top, 1 towards their bottom.
	 */
	public void setScaleDownGravity(float scaleDownGravity) {
		this.scaleDownGravity = scaleDownGravity;
	}

	public void setActionDistance(int actionDistance) {
		this.actionDistance = actionDistance;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int width = child.getWidth();
		int height = child.getHeight();
		// Example: with the default actionDistance, a 600 px flow and 200 px items give a distance
		// of (600 + 200) / 2 = 400. An item centred 200 px right of centre then gets amount 0.5.
		int distance = actionDistance == Integer.MAX_VALUE ? (getWidth() + width) / 2 : actionDistance;
		// Math.max(1, …) keeps a zero distance from producing an infinite amount.
		float amount = (child.getLeft() + width / 2f - getWidth() / 2f) / Math.max(1, distance);
		amount = Math.max(-1f, Math.min(1f, amount));
		float far = Math.abs(amount);

		// Clearing first makes sure nothing from an earlier call stays in t.
		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		// Example: with unselectedAlpha 0.4 and amount ±0.5, alpha is 1 - 0.6 × 0.5 = 0.7.
		t.setAlpha(1f - (1f - unselectedAlpha) * far);
		Matrix matrix = t.getMatrix();
		camera.save();
		// The sign follows amount, so items right of centre turn the opposite way from items on
		// the left. With maxRotation 40 and amount 0.5 the angle is -20 degrees.
		camera.rotateY(-maxRotation * amount);
		camera.getMatrix(matrix);
		camera.restore();
		// The camera rotates about the origin. Shifting the child's centre to the origin before
		// the rotation and back after it makes the child turn about its own centre.
		matrix.preTranslate(-width / 2f, -height / 2f);
		matrix.postTranslate(width / 2f, height / 2f);
		float scale = 1f - (1f - unselectedScale) * far;
		// The pivot y is height × scaleDownGravity, so 0.5 shrinks the child towards its middle.
		matrix.postScale(scale, scale, width / 2f, height * scaleDownGravity);

		// A saturation of 1 leaves colours unchanged, so no filter is built in that case.
		if (child instanceof ImageView && unselectedSaturation != 1f) {
			ColorMatrix colorMatrix = new ColorMatrix();
			colorMatrix.setSaturation(1f - (1f - unselectedSaturation) * far);
			((ImageView) child).setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		}
		// Returning true tells Gallery to apply t when it draws the child.
		return true;
	}
}
