/*
 * Each call only writes one debug line under the TCAgent tag, and the shorter onEvent forms log
 * null for what they omit.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the TalkingData analytics agent (not rebuilt): it only writes each call to the log.
 */
public class TCAgent {
	private static final String TAG = "TCAgent";

	public static void init(Context context) {
		Log.d(TAG, "init");
	}

	public static void setReportUncaughtExceptions(boolean report) {
		Log.d(TAG, "reportUncaughtExceptions " + report);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, null, null);
	}

	public static void onEvent(Context context, String eventId, String label) {
		onEvent(context, eventId, label, null);
	}

	public static void onEvent(Context context, String eventId, String label, Map map) {
		Log.d(TAG, "event " + eventId + " " + label + " " + map);
	}
}
