/*
 * Switches the alarm screen to type three. While alarmType is 0 it switches directly, when another
 * type is set it goes through showDeleteConfirmDialog(3), and when type three is already set it
 * does nothing.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class AlarmModeThirdClickListener implements OnClickListener {
	final AlarmNewActivity activity;

	AlarmModeThirdClickListener(AlarmNewActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			if (activity.alarmType == 0) {
				activity.selectTypeThree();
			} else {
				if (activity.alarmType != 3) {
					activity.showDeleteConfirmDialog(3);
				}
			}
		}
	}
}
