// Stand-in for the JPush push service SDK (cn.jpush.android.api): written from the app's callers, not the real SDK.
package cn.jpush.android.api;

import android.content.Context;

/** No push service: both calls are accepted and do nothing. */
public class JPushInterface {

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}
}
