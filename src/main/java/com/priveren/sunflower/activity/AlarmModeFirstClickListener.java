/*
 * Switches the alarm screen to type one. While alarmType is 0 it switches directly, when another
 * type is set it goes through showDeleteConfirmDialog(1), and when type one is already set it does
 * nothing.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class AlarmModeFirstClickListener implements OnClickListener {
	final AlarmNewActivity activity;

	AlarmModeFirstClickListener(AlarmNewActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			if (activity.alarmType == 0) {
				activity.selectTypeOne();
			} else {
				if (activity.alarmType != 1) {
					activity.showDeleteConfirmDialog(1);
				}
			}
		}
	}
}
