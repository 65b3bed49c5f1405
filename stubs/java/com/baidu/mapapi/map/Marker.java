// Stand-in for the Baidu map SDK (com.baidu.mapapi): written from the app's callers, not the real SDK.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker on a BaiduMap. Nothing is drawn, so a tap is made with performClick(). */
public class Marker extends Overlay {

	private final BaiduMap map;
	private final LatLng position;
	private final BitmapDescriptor icon;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
		this.map = map;
		this.position = position;
		this.icon = icon;
	}

	public LatLng getPosition() {
		return position;
	}

	/** Taps this marker: the map hands it to its OnMarkerClickListener. Returns the listener's answer. */
	public boolean performClick() {
		return map.dispatchMarkerClick(this);
	}
}
