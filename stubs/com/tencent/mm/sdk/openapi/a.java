package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's base request: carries the transaction it belongs to.
public class a {
	public String a;
}
