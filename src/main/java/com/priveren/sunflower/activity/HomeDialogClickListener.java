/*
 * Handles a click in a HomeActivity dialog. If the checkbox is ticked it records the Disclaimer
 * preference; it then closes the dialog and opens the screen picked by choice.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.priveren.sunflower.Utility.DialogHelper;

class HomeDialogClickListener implements View.OnClickListener {
	final HomeActivity activity;
	final CheckBox checkBox;
	final Dialog dialog;
	final int choice;

	HomeDialogClickListener(HomeActivity activity, CheckBox checkBox,
			Dialog dialog, int choice) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.dialog = dialog;
		this.choice = choice;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			if (checkBox.isChecked()) {
				SharedPreferences preferences = activity.getSharedPreferences(
						"pref_login", Context.MODE_PRIVATE);
				// The flag is written only when it is absent or empty, so a repeat acceptance
				// leaves the stored value untouched.
				if (preferences.getString("Disclaimer", "").equals("")) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("Disclaimer", "disclaimer");
					editor.apply();
				}
			}
			dialog.dismiss();
			// Choice 1 opens AlarmActivity, and choice 2 starts SelfEvaluationActivity for a
			// result with request code 2. Any other value only closes the dialog.
			switch (choice) {
			case 1:
				Intent intent1 = new Intent(activity, AlarmActivity.class);
				activity.startActivity(intent1);
				break;
			case 2:
				Intent intent2 = new Intent(activity,
						SelfEvaluationActivity.class);
				intent2.putExtra("fromProfile", false);
				activity.startActivityForResult(intent2, 2);
				break;
			}
		}
	}
}
