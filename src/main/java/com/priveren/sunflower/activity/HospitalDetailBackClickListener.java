/*
 * Closes the hospital detail screen when its back control is tapped, but only if
 * DialogHelper.allowClick() returns true.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class HospitalDetailBackClickListener implements View.OnClickListener {
	final HospitalDetailActivity activity;

	HospitalDetailBackClickListener(HospitalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			activity.finish();
		}
	}
}
