/*
 * Shows a popup with a hospital's name over a tapped marker on the detail map. The listener is
 * built with a single AssessmentResult, so every marker it handles shows that hospital's name. The
 * popup is a Button that is styled in code and then turned into a bitmap for a Baidu InfoWindow.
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

class HospitalDetailMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final HospitalDetailActivity activity;
	final AssessmentResult hospital;

	HospitalDetailMarkerClickListener(HospitalDetailActivity activity, AssessmentResult hospital) {
		this.activity = activity;
		this.hospital = hospital;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (DialogHelper.allowClick()) {
			// The button is never attached to a layout. BitmapDescriptorFactory.fromView renders
			// it to an image, so only its look matters.
			Button button = new Button(activity.getApplicationContext());
			button.setBackgroundResource(R.drawable.popup);
			button.setTextColor(activity.getResources().getColor(R.color.value_pink));
			button.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			button.setMinHeight(0);
			button.setMinWidth(0);
			LatLng position = marker.getPosition();

			button.setText(hospital.getName());

			// The window is anchored at the tapped marker's own position and passed a null click
			// listener.
			InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), position, 150, null);
			activity.baiduMap.showInfoWindow(infoWindow);
			return true;
		}

		// When allowClick() refuses the tap, false is returned and the click is left unconsumed.
		return false;
	}
}
