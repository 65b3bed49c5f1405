/*
 * Opens the add-medicine dialog on every tap, without first asking DialogHelper.allowClick() as
 * the other listeners do.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AlarmSelectMedicineAddListener implements OnClickListener {
	final AlarmSelectMedicineActivity activity;

	AlarmSelectMedicineAddListener(AlarmSelectMedicineActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.showAddMedicineDialog();
	}
}
