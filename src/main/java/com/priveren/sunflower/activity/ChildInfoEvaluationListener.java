/*
 * Opens EvaluationTableActivity for the user's own child, passing parentName under "parent",
 * selfChild true and fromProfile false. The confirmation screen is not finished, so it stays
 * behind the new one.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class ChildInfoEvaluationListener implements OnClickListener {
	final ChildInfoConfirmActivity activity;

	ChildInfoEvaluationListener(ChildInfoConfirmActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			Intent intent = new Intent(activity, EvaluationTableActivity.class);
			intent.putExtra("parent", activity.parentName);
			intent.putExtra("selfChild", true);
			intent.putExtra("fromProfile", false);
			activity.startActivity(intent);
		}
	}
}
