/*
 * Closes the dialog it was built with on every click, with no DialogHelper.allowClick() check.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
	final HomeActivity activity;
	final Dialog dialog;

	DismissListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
