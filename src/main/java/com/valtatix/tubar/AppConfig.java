package com.valtatix.tubar;

/**
 * Device and display values that TuBarApp measures at start and the screens read.
 */
public class AppConfig {
	public static float density;
	public static int densityDpi;
	public static int screenWidth;
	public static int screenHeight;
	public static String screenResolution;
	public static double screenInches;
	public static int heapClassMb;
}
