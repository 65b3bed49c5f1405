/*
 * Opens the detail screen for a hospital tapped in the map screen's list, if
 * DialogHelper.allowClick() permits it. The hospital's id goes along as an intent extra.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.model.AssessmentResult;

class HospitalMapItemClickListener implements AdapterView.OnItemClickListener {
	final HospitalMapActivity activity;

	HospitalMapItemClickListener(HospitalMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (DialogHelper.allowClick()) {
			// The adapter must hold AssessmentResult objects, because the item is cast to that
			// type without a check.
			AssessmentResult hospitalRow = (AssessmentResult)adapterView.getItemAtPosition(position);
			Intent intent = new Intent(activity, HospitalDetailActivity.class);
			// HospitalId is taken from getId(), sent as a decimal string, as in the list screen.
			intent.putExtra("HospitalId", String.valueOf(hospitalRow.getId()));
			activity.startActivity(intent);
		}
	}
}
