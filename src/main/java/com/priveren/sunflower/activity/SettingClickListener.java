/*
 * Opens SettingActivity for a result with request code 2 on a click that DialogHelper.allowClick()
 * permits; a rejected click does nothing.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingClickListener implements View.OnClickListener {
	final HomeActivity activity;

	SettingClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			Intent intentSetting = new Intent(activity, SettingActivity.class);
			activity.startActivityForResult(intentSetting, 2);
		}
	}
}
