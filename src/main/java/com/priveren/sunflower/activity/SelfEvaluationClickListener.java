/*
 * Decides where a click from HomeActivity leads. With no stored profile it opens
 * SettingChildrenInfoActivity; if the disclaimer has not been accepted it shows disclaimer dialog
 * 2; otherwise it opens SelfEvaluationActivity.
 */
package com.priveren.sunflower.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationClickListener implements View.OnClickListener {
	final HomeActivity activity;

	SelfEvaluationClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			if (activity.recordStore.getProfile() == null) {
				Intent intent = new Intent(activity,
						SettingChildrenInfoActivity.class);
				intent.putExtra("parent", "home");
				// Both started activities use request code 2, so HomeActivity's result handling
				// sees the same code from either path.
				activity.startActivityForResult(intent, 2);
			} else {
				SharedPreferences preferences = activity.getSharedPreferences(
						"pref_login", Context.MODE_PRIVATE);
				// An empty or missing Disclaimer preference counts as not accepted.
				if (preferences.getString("Disclaimer", "").equals("")) {
					// Disclaimer dialog 2 leads to HomeDialogClickListener choice 2 once accepted.
					activity.showDisclaimerDialog(2);
				} else {
					Intent intent = new Intent(activity,
							SelfEvaluationActivity.class);
					intent.putExtra("fromProfile", false);
					activity.startActivityForResult(intent, 2);
				}
			}
		}
	}
}
