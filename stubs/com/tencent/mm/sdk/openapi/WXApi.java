package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the WeChat open API: the WeChat service is not rebuilt; what the app sends is
// recorded here and answered ok, and requests WeChat starts the app with are handed to the handler.
public class WXApi {
	private final Context context;
	public final List<Object> sent = new ArrayList<Object>();
	public final List<Boolean> toTimeline = new ArrayList<Boolean>();

	public WXApi(Context context) {
		this.context = context;
	}

	public boolean isWXAppInstalled() {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public synchronized boolean send(Object message, boolean timeline) {
		sent.add(message);
		toTimeline.add(timeline);
		return true;
	}

	public boolean handleIntent(Intent intent, g handler) {
		if (intent == null || intent.getExtras() == null) {
			return false;
		}
		if (intent.getExtras().containsKey("_wxapi_basereq_transaction")) {
			handler.onReq(new d(intent.getExtras()));
			return true;
		}
		if (intent.getExtras().containsKey("_wxapi_baseresp_transaction")) {
			b resp = new b();
			// Only the transaction is read into the response here, whereas WeChat's SDK also reads
			// the error code from the extras.
			resp.c_3 = intent.getStringExtra("_wxapi_baseresp_transaction");
			handler.onResp(resp);
			return true;
		}
		return false;
	}
}
