/*
 * Starts SunflowerPushService on every broadcast it receives, and that service then schedules the
 * stored alarms again.
 */
package com.priveren.sunflower.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SunflowerAlarmReceiver extends BroadcastReceiver {
	
	@Override
    public void onReceive(Context context, Intent intent) {
		
		Intent service = new Intent(context, SunflowerPushService.class);

        service.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startService(service);
		
    }
}
