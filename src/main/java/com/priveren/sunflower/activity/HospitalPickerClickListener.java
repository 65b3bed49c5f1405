/*
 * Opens a ConfirmDialog with Const.START_ACTIVITY_HOSPITAL when the hospital screen's picker
 * control is tapped and DialogHelper.allowClick() returns true.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.widget.ConfirmDialog;

class HospitalPickerClickListener implements View.OnClickListener {
	final HospitalActivity activity;

	HospitalPickerClickListener(HospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			new ConfirmDialog(activity).showConfirmDialog(Const.START_ACTIVITY_HOSPITAL);
		}
	}
}
