/*
 * Finishes the child info confirmation screen on any tap that DialogHelper.allowClick() accepts,
 * and does nothing else.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class ChildInfoCloseListener implements OnClickListener {
	final ChildInfoConfirmActivity activity;

	ChildInfoCloseListener(ChildInfoConfirmActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			activity.finish();
		}
	}
}
