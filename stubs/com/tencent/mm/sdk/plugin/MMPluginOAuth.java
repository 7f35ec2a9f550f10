package com.tencent.mm.sdk.plugin;

import android.content.BroadcastReceiver;

// Stand-in for the WeChat SDK's OAuth plugin: only its broadcast receiver base is used.
public class MMPluginOAuth {
	public abstract static class Receiver extends BroadcastReceiver {
	}
}
