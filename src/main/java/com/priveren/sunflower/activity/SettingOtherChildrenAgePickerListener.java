/*
 * Calls showAgePicker() on the activity whenever DialogHelper.allowClick() accepts the tap. The
 * listener holds no state beyond its activity.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingOtherChildrenAgePickerListener implements OnClickListener {
	final SettingOtherChildrenInfoActivity activity;

	SettingOtherChildrenAgePickerListener(SettingOtherChildrenInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			activity.showAgePicker();
		}
	}
}
