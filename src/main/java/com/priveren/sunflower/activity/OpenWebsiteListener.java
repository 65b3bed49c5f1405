/*
 * On an allowed click, closes its dialog, opens a fixed web address with an ACTION_VIEW intent,
 * and then records a page visit with PageTracker.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

class OpenWebsiteListener implements View.OnClickListener {
	final HomeActivity activity;
	final Dialog dialog;

	OpenWebsiteListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			dialog.dismiss();

			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("http://www.club.example");
			intent.setData(content_url);
			activity.startActivity(intent);
			// Tracking runs only after startActivity returns, under
			// Const.START_ACTIVITY_SUNFLOWER, so it is skipped if startActivity throws.
			PageTracker.trackPage(activity.getApplication(), Const.START_ACTIVITY_SUNFLOWER);
		}
	}
}
