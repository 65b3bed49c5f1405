/*
 * Dismisses the dialog it was built with when tapped and DialogHelper.allowClick() returns true.
 * Nothing in the alarm activity is changed here.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class AlarmDialogDismissListener implements OnClickListener {
	final AlarmNewActivity activity;
	final Dialog dialog;

	AlarmDialogDismissListener(AlarmNewActivity a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			dialog.dismiss();
		}
	}
}
