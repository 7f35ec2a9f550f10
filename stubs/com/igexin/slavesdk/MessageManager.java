package com.igexin.slavesdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Getui push SDK (not rebuilt): initialize only notes that push was started;
 * no messages arrive from it.
 */
public class MessageManager {
	private static final MessageManager INSTANCE = new MessageManager();

	public static MessageManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		Log.d("Getui", "initialize " + context.getPackageName());
	}
}
