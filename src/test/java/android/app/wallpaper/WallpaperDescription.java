/*
 * Defines android.app.wallpaper.WallpaperDescription in the test sources, with just one method,
 * for Robolectric's wallpaper shadow.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Supplies on the test class path the one SDK 36 class that Robolectric 4.18.1's
 * ShadowWallpaperManager names and SDK 35's android-all lacks; without it, WallpaperManager cannot
 * be initialised under Robolectric. Only the member the shadow calls.
 */
public final class WallpaperDescription {
	/**
	 * Returns a new, empty SparseArray on each call, meaning no crop hints.
	 */
	public SparseArray<Rect> getCropHints() {
		return new SparseArray<Rect>();
	}
}
