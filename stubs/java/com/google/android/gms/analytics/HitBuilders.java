// Stand-in for the Google Analytics tracking service (com.google.android.gms.analytics.HitBuilders,
// with the screen-view hit builder): written from the app's callers, not the real library.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** The hit builders. */
public class HitBuilders {

	/** Builds a screen-view hit. */
	public static class ScreenViewBuilder {

		public ScreenViewBuilder() {
		}

		/** The hit's parameters: hit type "&t" = "screenview". */
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<>();
			hit.put("&t", "screenview");
			return hit;
		}
	}
}
