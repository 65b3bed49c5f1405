// Stand-in for the Google Analytics tracking service (obfuscated com.google.android.gms.analytics.i,
// the screen-view hit builder): written from the app's callers, not the real library.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Builds a screen-view hit. */
public class i {

	public i() {
	}

	/** The hit's parameters: hit type "&t" = "screenview". */
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<>();
		hit.put("&t", "screenview");
		return hit;
	}
}
