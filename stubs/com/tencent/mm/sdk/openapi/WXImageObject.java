package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's image payload, by local file path.
public class WXImageObject {
	public String imagePath;
}
