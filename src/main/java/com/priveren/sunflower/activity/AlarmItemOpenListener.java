package com.priveren.sunflower.activity;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.widget.SwipeListCallbacksAdapter;

/**
 * Forwards the opened list position to the alarm editor unchanged.
 */
class AlarmItemOpenListener extends SwipeListCallbacksAdapter {
	final AlarmActivity activity;

	AlarmItemOpenListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void openItem(int index) {
		if (DialogHelper.allowClick()) {
			activity.openAlarmEditor(index);
		}
	}
}
