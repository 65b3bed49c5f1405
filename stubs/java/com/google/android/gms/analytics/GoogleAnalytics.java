// Stand-in for the Google Analytics tracking service (com.google.android.gms.analytics.GoogleAnalytics,
// the analytics entry point): written from the app's callers, not the real library.
package com.google.android.gms.analytics;

import android.content.Context;

/** The analytics entry point. Nothing is dispatched anywhere; trackers keep what they are sent. */
public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	/** The one instance for the process. */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** Sets the dispatch period in seconds; ignored. */
	public void setLocalDispatchPeriod(int dispatchPeriodSeconds) {
	}

	/** Dispatches pending hits; there are none to dispatch. */
	public void dispatchLocalHits() {
	}

	/** A new tracker for the given tracking id. */
	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}
}
