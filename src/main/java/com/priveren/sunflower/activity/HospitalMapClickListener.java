/*
 * Opens the hospital map screen from the hospital screen when DialogHelper.allowClick() permits
 * it. The intent carries no extras.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class HospitalMapClickListener implements View.OnClickListener {
	final HospitalActivity activity;

	HospitalMapClickListener(HospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			Intent intent = new Intent(activity, HospitalMapActivity.class);
			activity.startActivity(intent);
		}
	}
}
