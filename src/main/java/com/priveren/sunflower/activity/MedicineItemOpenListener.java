package com.priveren.sunflower.activity;

import com.priveren.sunflower.widget.SwipeListCallbacksAdapter;

class MedicineItemOpenListener extends SwipeListCallbacksAdapter {
	final AlarmSelectMedicineActivity activity;

	MedicineItemOpenListener(AlarmSelectMedicineActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opening a list item counts as selecting that position in listView.
	 */
	@Override
	public void openItem(int position) {
		activity.onMedicineSelected(activity.listView, position);
	}
}
