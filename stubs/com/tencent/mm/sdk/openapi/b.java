package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's base response: carries the transaction it answers.
public class b {
	public String c_3;
}
