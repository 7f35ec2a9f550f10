package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

// Stand-in for the WeChat SDK's "get message from WeChat" request, read from the launch extras.
public class d extends a {
	public d(Bundle bundle) {
		this.a = bundle == null ? null : bundle.getString("_wxapi_basereq_transaction");
	}
}
