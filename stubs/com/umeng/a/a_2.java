package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics entry point (not rebuilt): a(context) is the pause call,
 * b(context) the resume call, a(context, id, ...) an event; each is only written to the log.
 */
public class a_2 {
	private static final String TAG = "Umeng";

	public static void a(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void b(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void a(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public static void a(Context context, String eventId, String label) {
		Log.d(TAG, "event " + eventId + " " + label);
	}

	public static void a(Context context, String eventId, Map map) {
		Log.d(TAG, "event " + eventId + " " + map);
	}
}
