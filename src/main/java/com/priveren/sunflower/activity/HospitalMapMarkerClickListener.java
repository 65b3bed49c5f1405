/*
 * Shows a popup with the name of the nearby hospital whose marker was tapped on the hospital map.
 * The popup button, the info window and the tapped coordinates are stored on the activity. The
 * name is found by comparing the marker's rounded coordinates with each entry in
 * activity.nearbyHospitals.
 */
package com.priveren.sunflower.activity;

import android.widget.Button;
import android.widget.TableRow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.model.AssessmentResult;

class HospitalMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final HospitalMapActivity activity;

	HospitalMapMarkerClickListener(HospitalMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (DialogHelper.allowClick()) {
			// A new button replaces activity.popupButton on every accepted tap. It is rendered to
			// a bitmap and never attached to a layout.
			activity.popupButton = new Button(activity.getApplicationContext());
			activity.popupButton.setBackgroundResource(R.drawable.popup);
			activity.popupButton.setTextColor(activity.getResources().getColor(R.color.value_pink));
			activity.popupButton.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			activity.popupButton.setMinHeight(0);
			activity.popupButton.setMinWidth(0);

			LatLng position = marker.getPosition();
			// The marker's coordinates and each hospital's coordinates go through the same
			// decimalFormat and back to double. That lets the == test below compare values at the
			// format's precision instead of raw doubles. This also overwrites the activity's
			// latitude and longitude, which the location listener sets too.
			activity.latitude = Double.parseDouble(activity.decimalFormat.format(marker.getPosition().latitude));
			activity.longitude = Double.parseDouble(activity.decimalFormat.format(marker.getPosition().longitude));

			// Find the hospital whose formatted coordinates match the tapped marker
			for (int i = 0; i < activity.nearbyHospitals.size(); i++) {
				AssessmentResult element = (AssessmentResult)activity.nearbyHospitals.get(i);
				// Hospitals are matched on getLatitude() against latitude and getLongitude()
				// against longitude. With no match, the popup shows no text.
				if (activity.latitude == Double.parseDouble(activity.decimalFormat.format(element.getLatitude())) && activity.longitude == Double.parseDouble(activity.decimalFormat.format(element.getLongitude()))) {
					activity.popupButton.setText(element.getName());
					// The first matching hospital wins. Any later hospitals with the same rounded
					// coordinates are never named.
					break;
				}
			}

			// The window is anchored at the marker's unrounded position.
			activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(activity.popupButton), position, 150, null);
			activity.map.showInfoWindow(activity.infoWindow);
			return true;
		}

		// When allowClick() refuses the tap, false is returned and the click is left unconsumed.
		return false;
	}
}
