/*
 * On a click that DialogHelper.allowClick() permits, calls HomeActivity.routeToAlarm() and then
 * records a page visit with PageTracker under Const.START_ACTIVITY_ALARM.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

class RefreshClickListener implements View.OnClickListener {
	final HomeActivity activity;

	RefreshClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			activity.routeToAlarm();
			PageTracker.trackPage(activity.getApplication(), Const.START_ACTIVITY_ALARM);
		}
	}
}
