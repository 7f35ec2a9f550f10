/*
 * Overrides setImageBitmap to swap each usable bitmap for one built by reflect: the original on
 * top, then a vertically flipped copy of its bottom quarter, faded by a gradient down to
 * transparent. Null or recycled bitmaps pass through unchanged.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * Shows a bitmap with a fading mirror image of its lower quarter beneath it.
 */
public class ReflectionImage extends ImageView {
	public ReflectionImage(Context context) {
		super(context);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// A recycled bitmap cannot be drawn from, so it is passed through instead of being
		// reflected.
		super.setImageBitmap(bitmap == null || bitmap.isRecycled() ? bitmap : reflect(bitmap));
	}

	/**
	 * A new bitmap; the source, which a cache may hold, is left as it is.
	 */
	static Bitmap reflect(Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();
		// Quarter of the height, at least 1 px. A 400 px image gets a 100 px reflection and a 500
		// px result.
		int reflectionHeight = Math.max(1, height / 4);
		Bitmap result = Bitmap.createBitmap(width, height + reflectionHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(source, 0, 0, null);
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		Bitmap mirror = Bitmap.createBitmap(source, 0, height - reflectionHeight, width, reflectionHeight, matrix, false);
		canvas.drawBitmap(mirror, 0, height, null);
		// The flipped strip is needed only until it is drawn, so it is recycled right after.
		mirror.recycle();
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, height, 0, result.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN keeps the pixels already drawn, scaled by the gradient's alpha, so the reflection
		// fades from top to bottom.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, result.getHeight(), paint);
		return result;
	}
}
