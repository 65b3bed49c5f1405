package com.priveren.sunflower.activity;

import com.priveren.sunflower.widget.SwipeListCallbacksAdapter;

class MedicineWheelListener extends SwipeListCallbacksAdapter {
	final AlarmSelectMedicineActivity activity;

	MedicineWheelListener(AlarmSelectMedicineActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opening a wheel item counts as selecting that position in listView.
	 */
	@Override
	public void openItem(int position) {
		activity.onMedicineSelected(activity.listView, position);
	}
}
