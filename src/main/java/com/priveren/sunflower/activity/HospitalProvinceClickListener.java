package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class HospitalProvinceClickListener implements View.OnClickListener {
	final HospitalActivity activity;

	HospitalProvinceClickListener(HospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			// pickerType 1 makes the picker item listener write the choice into provinceField and
			// clear cityField.
			activity.pickerType = 1;
			activity.showPicker();
			// Submit state is refreshed as soon as the picker opens, before any choice is made.
			activity.updateSubmitState();
		}
	}
}
