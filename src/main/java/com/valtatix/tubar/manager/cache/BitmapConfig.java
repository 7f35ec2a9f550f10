/*
 * Mutable holder pairing a Bitmap with its pixel configuration; both fields start null.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;

public class BitmapConfig {
    public Bitmap.Config config = null;
    public Bitmap bitmap = null;
}
