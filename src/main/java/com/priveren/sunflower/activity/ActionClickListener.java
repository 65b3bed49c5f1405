/*
 * Opens HomeActivity's exit dialog on a click, but only when DialogHelper.allowClick() returns
 * true; otherwise the click is ignored.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class ActionClickListener implements View.OnClickListener {
	final HomeActivity activity;

	ActionClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			activity.showExitDialog();
		}
	}
}
