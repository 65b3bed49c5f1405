// Stand-in for the Baidu map SDK (com.baidu.mapapi): written from the app's callers, not the real SDK.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps what it is given: overlays, map status, info window and my-location data. The getters
 * (getOverlays, getInfoWindow, getMyLocationData) exist so tests can read that state back.
 */
public class BaiduMap {

	/** Marker tap callback. A stand-in Marker triggers it through Marker.performClick(). */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Overlay> overlays = new ArrayList<>();
	private MapStatus mapStatus = new MapStatus.Builder().build();
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;
	private MyLocationConfiguration myLocationConfiguration;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;

	BaiduMap() {
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay(this);
		overlays.add(overlay);
		return overlay;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(overlays);
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public MyLocationData getMyLocationData() {
		return myLocationData;
	}

	/** The map's own click dispatch for a tapped marker; false when no listener is set. */
	boolean dispatchMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}
}
