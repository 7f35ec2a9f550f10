package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's event handler that an entry activity implements.
public interface g {
	void onReq(a req);

	void onResp(b resp);
}
