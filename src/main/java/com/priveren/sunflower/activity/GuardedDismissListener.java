/*
 * Closes its dialog on a click only when DialogHelper.allowClick() returns true; otherwise the
 * click does nothing and the dialog stays open.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class GuardedDismissListener implements View.OnClickListener {
	final HomeActivity activity;
	final Dialog dialog;

	GuardedDismissListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (!(DialogHelper.allowClick()))
			return;
		else
			dialog.dismiss();
	}
}
