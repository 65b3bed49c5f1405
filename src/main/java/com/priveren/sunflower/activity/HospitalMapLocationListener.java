/*
 * Receives Baidu location fixes for the hospital map. Each fix moves the my-location marker. The
 * camera is centred on the first fix only. Once a fix with non-zero coordinates arrives, locating
 * stops and the nearby hospital list is loaded a single time, with the coordinates shared through
 * the activity's fields.
 */
package com.priveren.sunflower.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class HospitalMapLocationListener implements BDLocationListener {

	final HospitalMapActivity activity;

	public HospitalMapLocationListener(HospitalMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix, or a map view that is already null, is ignored.
		if (location == null || activity.mapView == null) {
			return;
		}

		// Accuracy comes from the fix's radius, while direction is a fixed 100.
		MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		activity.map.setMyLocationData(locData);
		// The firstLocation flag limits camera centring to the first fix. Later fixes move the
		// location dot but leave the view alone.
		if (activity.firstLocation) {
			activity.firstLocation = false;
			final MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
			activity.map.setMapStatus(update);
		}
		// The coordinates are stored before the check, so a fix of (0, 0) still overwrites
		// latitude and longitude.
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();

		// Stop locating once a usable fix arrives; the nearby list is loaded only once
		if (activity.latitude != 0 && activity.longitude != 0) {
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();
			activity.locationClient.stop();

			// isLoaded keeps updateNearbyList to one call, even if another fix arrives after the
			// client is stopped.
			if (!activity.isLoaded) {
				activity.updateNearbyList();
				activity.isLoaded = true;
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
