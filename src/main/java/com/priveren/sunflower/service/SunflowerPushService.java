package com.priveren.sunflower.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.AlarmDao;
import com.priveren.sunflower.model.PatientRecord;

import java.util.Calendar;

public class SunflowerPushService extends Service {

	/**
	 * Data store instance
	 */
    AlarmDao alarmStore = new AlarmDao(this);

    /**
     * Schedule SunflowerAlarmService to run with the alarm object at the given time
     * @param alarmInfo
     * @param alarmDate
     */
    final void scheduleAlarm(PatientRecord alarmInfo, Calendar alarmDate) {

        // PatientRecord must be Serializable or Parcelable to go into the extra.
        Intent alarmIntent = new Intent(this, SunflowerAlarmService.class);

        // Pass Patient Record object to SunflowerAlarmService
        alarmIntent.putExtra(Const.EXTRA_ALARM, alarmInfo);

        // The record's id is the request code. Records with equal ids share one
        // PendingIntent, so the later set replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getService(this,
                 alarmInfo.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

        // Wall-clock time that wakes the device when it fires.
        am.set(AlarmManager.RTC_WAKEUP, alarmDate.getTimeInMillis(), pendingIntent);

    }


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("PushService", "PushService onCreate");
    }

    @Override
    public void onDestroy() {
        this.sendBroadcast(new Intent("com.priveren.sunflower.service.destroy"));
        super.onDestroy();
    }

    /**
     * The default onStartCommand calls onStart, so every start spawns a new scheduling thread.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        Log.i("PushService", "PushService start");

        // Schedule alarms on a separate thread
        Thread th = new Thread(new AlarmScheduleTask(this));
        th.start();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

}
