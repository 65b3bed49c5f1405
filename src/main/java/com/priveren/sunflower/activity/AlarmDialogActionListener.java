/*
 * Dismisses its dialog and then acts on the action code fixed when the listener was built. Code 0
 * finishes the activity, and codes 1 to 3 call the matching selectType method. Any other code only
 * dismisses the dialog.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class AlarmDialogActionListener implements OnClickListener {
	final AlarmNewActivity activity;
	final Dialog dialog;
	final int action;

	AlarmDialogActionListener(AlarmNewActivity a, Dialog d, int action) {
		this.activity = a;
		this.dialog = d;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			dialog.dismiss();

			// 0 closes the screen, 1 to 3 switch to the matching alarm type
			switch (action) {
			case 0:
				activity.finish();
				break;
			case 1:
				activity.selectTypeOne();
				break;
			case 2:
				activity.selectTypeTwo();
				break;
			case 3:
				activity.selectTypeThree();
				break;
			}
		}
	}
}
