/*
 * Saves the child profile with the age typed into ageText, then routes by parentType. "setting"
 * only finishes the screen. Any other type shows the checkbox dialog while the "Disclaimer" entry
 * in pref_login is empty, and otherwise opens SelfEvaluationActivity.
 */
package com.priveren.sunflower.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.dao.ProfileDao;

class ChildInfoSaveClickListener implements OnClickListener {
	final SettingChildrenInfoActivity activity;
	final ProfileDao profileDao;

	ChildInfoSaveClickListener(SettingChildrenInfoActivity a, ProfileDao c) {
		activity = a;
		profileDao = c;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			// Integer.parseInt throws on empty or non-numeric text, and it runs before
			// saveProfile, so ageText must hold a whole number such as "7".
			activity.childInfo.setAge(Integer.parseInt(String
					.valueOf(activity.ageText.getText())));
			profileDao.saveProfile(activity.childInfo);

			if (activity.parentType.equals("setting")) {
				activity.finish();
			} else {
				SharedPreferences preferences = activity
						.getSharedPreferences("pref_login",
								Context.MODE_PRIVATE);

				if (preferences.getString("Disclaimer", "").equals("")) {
					activity.showCheckBoxDialog();
				} else {
					Intent intent = new Intent(activity,
							SelfEvaluationActivity.class);
					// From "home" the screen finishes after the launch with fromProfile false; any
					// other type keeps it open and passes fromProfile true.
					if (activity.parentType.equals("home")) {
						intent.putExtra("fromProfile", false);
						activity.startActivity(intent);
						activity.finish();
					} else {
						intent.putExtra("fromProfile", true);
						activity.startActivity(intent);
					}
				}
			}
		}
	}
}
