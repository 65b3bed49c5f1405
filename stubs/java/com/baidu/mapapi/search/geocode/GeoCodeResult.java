// Stand-in for the Baidu geocoder SDK (com.baidu.mapapi.search): written from the app's callers, not the real SDK.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Result of forward geocoding; the stand-in never produces one. */
public class GeoCodeResult extends SearchResult {

	GeoCodeResult() {
	}
}
