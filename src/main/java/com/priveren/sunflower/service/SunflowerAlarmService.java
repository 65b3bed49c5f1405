package com.priveren.sunflower.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by AlarmManager through the PendingIntent that SunflowerPushService.scheduleAlarm sets;
 * the intent's "alarm" extra is the PatientRecord to remind of. Each start posts its notification
 * on a separate thread.
 */
public class SunflowerAlarmService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Not sticky: a restart after the process dies would bring no intent, so nothing to post.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Post the notification on a separate thread
        new Thread(new AlarmNotificationTask(this, intent)).start();

        return START_NOT_STICKY;
    }

}
