// Stand-in for the Baidu geocoder SDK (com.baidu.mapapi.search): written from the app's callers, not the real SDK.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** Result of reverse geocoding: the location asked about. */
public class ReverseGeoCodeResult extends SearchResult {

	private final LatLng location;

	ReverseGeoCodeResult(LatLng location) {
		this.location = location;
		this.error = ERRORNO.NO_ERROR;
	}

	public LatLng getLocation() {
		return location;
	}
}
