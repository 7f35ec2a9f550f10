/*
 * Wraps a single WXApi built on the application context; the share methods build a web page
 * message from a title, description, url and optional thumbnail and send it through that api.
 * getInstance creates the helper once, and init only forces that creation early.
 */
package com.valtatix.tubar.sdk.wechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.WXApi;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.g;
import com.valtatix.tubar.util.DeviceHelper;

/**
 * The app's entry to WeChat: one shared helper bound to the application context.
 */
public class WXSdkHelper {
	private static WXSdkHelper instance;
	/**
	 * The application context, so the helper never holds on to an activity.
	 */
	final Context context;
	final WXApi api;

	private WXSdkHelper(Context context) {
		this.context = context.getApplicationContext();
		this.api = new WXApi(this.context);
	}

	public static synchronized WXSdkHelper getInstance(Context context) {
		// Checked under the class lock, so two threads cannot build two helpers; the first
		// caller's context is the one kept, whatever context later calls pass.
		if (instance == null) {
			instance = new WXSdkHelper(context);
		}
		return instance;
	}

	/** Called once by TuBarApp so that later share calls find the helper ready. */
	public static void init(Context context) {
		getInstance(context);
	}

	public boolean isWXAppInstalled() {
		return api.isWXAppInstalled();
	}

	public boolean handleIntent(Intent intent, g handler) {
		// Passes the intent and handler straight to the api and returns its answer.
		return api.handleIntent(intent, handler);
	}

	public boolean sendReq(e req) {
		return api.send(req, false);
	}

	public boolean shareToSession(String title, String description, String url, Bitmap thumbnail) {
		// Differs from shareToTimeline only in the false passed to send.
		return api.send(buildMessage(title, description, url, thumbnail), false);
	}

	public boolean shareToTimeline(String title, String description, String url, Bitmap thumbnail) {
		return api.send(buildMessage(title, description, url, thumbnail), true);
	}

	private WXMediaMessage buildMessage(String title, String description, String url, Bitmap thumbnail) {
		WXWebpageObject page = new WXWebpageObject();
		// The url is the message's only media object.
		page.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = page;
		msg.title = title;
		msg.description = description;
		// Without a thumbnail, thumbData is left unset.
		if (thumbnail != null) {
			msg.thumbData = DeviceHelper.compressToPng(thumbnail, false);
		}
		return msg;
	}
}
