// Stand-in for the Baidu map SDK (com.baidu.mapapi): written from the app's callers, not the real SDK.
package com.baidu.mapapi;

import android.content.Context;

/** The stand-in needs no initialisation; the call is accepted and ignored. */
public class SDKInitializer {

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
	}
}
