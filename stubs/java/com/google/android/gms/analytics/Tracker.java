// Stand-in for the Google Analytics tracking service (com.google.android.gms.analytics.Tracker,
// the tracker): written from the app's callers, not the real library.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tracker. Every hit sent is kept in SENT, in order, with the current screen name under "&cd".
 */
public class Tracker {

	/** Every hit sent by any tracker in this process, oldest first. */
	public static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<>());

	private String screenName;

	Tracker() {
	}

	/** Sets the screen name for the following hits. */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Sends a hit. */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<>(hit);
		if (screenName != null) {
			sent.put("&cd", screenName);
		}
		SENT.add(Collections.unmodifiableMap(sent));
	}
}
