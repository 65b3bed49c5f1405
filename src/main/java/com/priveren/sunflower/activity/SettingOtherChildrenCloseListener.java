/*
 * Finishes the other-children settings screen on a tap that DialogHelper.allowClick() accepts,
 * without saving anything itself before closing.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingOtherChildrenCloseListener implements OnClickListener {
	final SettingOtherChildrenInfoActivity activity;

	SettingOtherChildrenCloseListener(SettingOtherChildrenInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			activity.finish();
		}
	}
}
