/*
 * Saves the activity's current alarm once the summary is confirmed, inserting it when its id is 0
 * and updating it otherwise. It then sets isChanged, returns result code 20 with the alarm id
 * under "alarm", and finishes the activity.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class AlarmConfirmSaveListener implements OnClickListener {
	final AlarmNewActivity activity;
	final Dialog dialog;

	AlarmConfirmSaveListener(AlarmNewActivity a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			dialog.dismiss();

			if (activity.alarm.getId() == 0) {
				activity.database.insertAlarm(activity.alarm);
			} else {
				activity.database.updateAlarm(activity.alarm);
			}

			activity.isChanged = true;

			Intent intent = new Intent();
			intent.putExtra("alarm", activity.alarm.getId());
			activity.setResult(20, intent);

			activity.finish();
		}
	}
}
