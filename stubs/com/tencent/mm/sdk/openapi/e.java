package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's answer to a "get message" request: the message handed back.
public class e extends b {
	public WXMediaMessage d;
}
