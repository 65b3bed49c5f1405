/*
 * Hands a tap on the submit control to the activity's submitFeedback(), but only when
 * DialogHelper.allowClick() returns true.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class UserFeedbackSubmitListener implements OnClickListener {
	final UserFeedbackActivity activity;

	UserFeedbackSubmitListener(UserFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			activity.submitFeedback();
		}
	}
}
