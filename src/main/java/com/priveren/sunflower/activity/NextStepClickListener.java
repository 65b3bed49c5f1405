/*
 * Moves on to EvaluationTableActivity for a child other than the user's own once a name has been
 * entered; an empty name field makes the tap do nothing. Otherwise parentType goes under "parent",
 * selfChild and fromProfile are false, and this screen finishes.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.priveren.sunflower.Utility.DialogHelper;

class NextStepClickListener implements OnClickListener {
	final SettingOtherChildrenInfoActivity activity;
	final TextView name;

	NextStepClickListener(SettingOtherChildrenInfoActivity activity, TextView name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			if (!"".equals(name.getText().toString())) {
				Intent intent = new Intent(activity,
						EvaluationTableActivity.class);
				intent.putExtra("parent", activity.parentType);
				intent.putExtra("selfChild", false);
				intent.putExtra("fromProfile", false);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
}
