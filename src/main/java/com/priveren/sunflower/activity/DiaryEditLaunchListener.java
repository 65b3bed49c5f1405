package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.model.SessionRecord;

class DiaryEditLaunchListener implements OnClickListener {
	final DiaryActivity activity;

	DiaryEditLaunchListener(DiaryActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			Intent intent = new Intent(activity, DiaryEditActivity.class);
			// A newly built SessionRecord goes to the editor, and request code ENTRY_UPDATE
			// identifies its result.
			intent.putExtra("diary", new SessionRecord());
			activity.startActivityForResult(intent, DiaryActivity.ENTRY_UPDATE);
		}
	}
}
