/*
 * Listens for the close-system-dialogs broadcast. When its reason extra is the home key, it sets
 * GuideActivity's exitApp flag, and it finishes the activity if a class name containing
 * GuideActivity is the top activity of a running task.
 */
package com.priveren.sunflower.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

class HomeKeyReceiver extends BroadcastReceiver {
	final GuideActivity activity;

	HomeKeyReceiver(GuideActivity activity) {
		this.activity = activity;
	}

	private final String reasonKey = "reason";
	private final String homeKeyValue = "homekey";

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		ActivityManager am = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Since API 21 only the app's own tasks are listed, often one: the second is then the last.
		ComponentName cnSecond = am.getRunningTasks(2).get(am.getRunningTasks(2).size() - 1).topActivity;
		ComponentName cn = am.getRunningTasks(2).get(0).topActivity;
		ComponentName cnForeground = am.getRunningTasks(1).get(0).topActivity;
		String scnSecond = cnSecond.getClassName();
		String scn = cn.getClassName();
		String scnForeground = cnForeground.getClassName();
		// The match is a substring test on class names, so any class whose name contains
		// GuideActivity counts.
		boolean topActivity = scnSecond.contains("GuideActivity")
				|| scn.contains("GuideActivity")
				|| scnForeground.contains("GuideActivity");

		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			// android.intent.action.CLOSE_SYSTEM_DIALOGS
			String reason = intent.getStringExtra(reasonKey);
			// A missing reason extra ends handling with no changes.
			if (reason != null) {
				if (reason.equals(homeKeyValue)) {
					// exitApp is set on every home-key press, even when no guide is on top and so
					// nothing is finished.
					activity.exitApp = true;
					if (topActivity) {
						activity.finish();
					}
				}
			}
		}
	}
}
