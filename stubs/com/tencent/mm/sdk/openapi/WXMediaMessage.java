package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's message: a payload object, texts and a thumbnail.
public class WXMediaMessage {
	public Object mediaObject;
	public String title;
	public String description;
	/**
	 * Thumbnail data of any size is kept here, while WeChat's SDK rejects a message whose
	 * thumbnail data is over 32 KB.
	 */
	public byte[] thumbData;
}
