/*
 * Finishes the medicine selection activity when tapped, but only if DialogHelper.allowClick()
 * returns true for that tap.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class AlarmSelectMedicineCloseListener implements OnClickListener {
	final AlarmSelectMedicineActivity activity;

	AlarmSelectMedicineCloseListener(AlarmSelectMedicineActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			activity.finish();
		}
	}
}
