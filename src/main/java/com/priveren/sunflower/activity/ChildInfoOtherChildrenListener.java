/*
 * Starts SettingOtherChildrenInfoActivity with the activity's parentName under "parent" when
 * allowClick accepts the tap. The current screen is not finished, so going back returns to it.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class ChildInfoOtherChildrenListener implements OnClickListener {
	final ChildInfoConfirmActivity activity;

	ChildInfoOtherChildrenListener(ChildInfoConfirmActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			Intent intent = new Intent(activity,
					SettingOtherChildrenInfoActivity.class);
			intent.putExtra("parent", activity.parentName);
			activity.startActivity(intent);
		}
	}
}
