/*
 * Finishes DiaryActivity when its close control is tapped and DialogHelper.allowClick() returns
 * true for that tap.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryCloseListener implements OnClickListener {
	final DiaryActivity activity;

	DiaryCloseListener(DiaryActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			activity.finish();
		}
	}
}
