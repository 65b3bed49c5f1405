/*
 * Opens MedicineSearchActivity on a click allowed by DialogHelper.allowClick(), passing the extra
 * fromActivity set to homeActivity.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class MedicineSearchClickListener implements View.OnClickListener {
	final HomeActivity activity;

	MedicineSearchClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			Intent intent = new Intent(activity, MedicineSearchActivity.class);
			intent.putExtra("fromActivity", "homeActivity");
			activity.startActivity(intent);
		}
	}
}
