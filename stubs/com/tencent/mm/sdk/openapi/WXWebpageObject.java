package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's web page payload.
public class WXWebpageObject {
	public String webpageUrl;
}
