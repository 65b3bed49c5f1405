package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class HospitalSearchClickListener implements View.OnClickListener {
	final HospitalActivity activity;

	HospitalSearchClickListener(HospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The provinceField text goes out as "province" and the cityField text as "city". Empty
		// fields are passed as empty strings.
		if (DialogHelper.allowClick()) {
			Intent intent = new Intent(activity, HospitalListActivity.class);
			intent.putExtra("province", activity.provinceField.getText().toString());
			intent.putExtra("city", activity.cityField.getText().toString());
			activity.startActivity(intent);
		}
	}
}
