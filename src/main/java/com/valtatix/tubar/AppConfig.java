/*
 * Static fields that screens read and write directly, with no accessor or locking. The mutable
 * ones keep the values shown until other code assigns them.
 */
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

	/** Key under a picture's "pictures" that holds the daily (unlock) picture's url. */
	public static final String DISPLAY_PIC_KEY = "display_pic";
	/** Side of the square a picture is shown in until its size is known. */
	public static final int DEFAULT_SIZE = 200;
	/**
	 * Starts equal to DEFAULT_SIZE but can be changed at run time, while DEFAULT_SIZE stays fixed.
	 */
	public static int defaultSize = DEFAULT_SIZE;
	/** Dots a flow indicator draws before a flow is attached. */
	public static int defaultFlowCount = 5;
	/** Order and kind parameters of the picture list requests. */
	public static String baseUrl = "time";
	public static String defaultSort = "time";
	public static String listType = "time";
	public static String searchType = "picture";
}
