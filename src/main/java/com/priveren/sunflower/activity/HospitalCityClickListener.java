package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class HospitalCityClickListener implements View.OnClickListener {
	final HospitalActivity activity;

	HospitalCityClickListener(HospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			// pickerType 2 makes the picker item listener write the choice into cityField only.
			activity.pickerType = 2;
			activity.showPicker();
		}
	}
}
