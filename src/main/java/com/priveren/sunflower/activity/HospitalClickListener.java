/*
 * Opens HospitalActivity from HomeActivity on a click that passes DialogHelper.allowClick(); a
 * rejected click starts nothing.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class HospitalClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HospitalClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			Intent intentSearchHospital = new Intent(activity,
					HospitalActivity.class);
			activity.startActivity(intentSearchHospital);
		}
	}
}
