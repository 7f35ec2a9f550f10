package com.valtatix.tubar.sdk.wechat;

import android.content.Context;

/**
 * The app's entry to WeChat: one shared helper bound to the application context.
 */
public class WXSdkHelper {
	private static WXSdkHelper instance;
	final Context context;

	private WXSdkHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized WXSdkHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WXSdkHelper(context);
		}
		return instance;
	}

	/** Called once by TuBarApp so that later share calls find the helper ready. */
	public static void init(Context context) {
		getInstance(context);
	}
}
