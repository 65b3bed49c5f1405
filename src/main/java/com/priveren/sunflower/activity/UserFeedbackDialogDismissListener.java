/*
 * Dismisses the dialog it was built with when DialogHelper.allowClick() accepts the tap. The
 * feedback activity itself stays open and unchanged.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class UserFeedbackDialogDismissListener implements OnClickListener {
	final UserFeedbackActivity activity;
	final Dialog dialog;

	UserFeedbackDialogDismissListener(UserFeedbackActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			dialog.dismiss();
		}
	}
}
