/*
 * When DialogHelper.allowClick() permits a click, closes its dialog and then saves the shop score
 * "7" through HomeActivity. A rejected click leaves the dialog open.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DismissWithSkipListener implements View.OnClickListener {
	final HomeActivity activity;
	final Dialog dialog;

	DismissWithSkipListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			dialog.dismiss();
			activity.saveShopScore("7");
		}
	}
}
