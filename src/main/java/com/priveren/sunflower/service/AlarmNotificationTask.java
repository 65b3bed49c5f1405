/*
 * Builds and posts a system notification for an alarm record carried in the starting intent's
 * extras. The record's id becomes the notification id, and its title becomes the ticker and title.
 * Its type chooses the body text. Tapping the notification opens HomeActivity with an extra that
 * marks the alarm as the source. Any exception ends the task without posting anything.
 */
package com.priveren.sunflower.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priveren.sunflower.R;
import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.model.PatientRecord;

class AlarmNotificationTask implements Runnable {

    /**
     * Supplies the notification manager and the application context used for the builder and
     * intents.
     */
    final SunflowerAlarmService service;
    final Intent intent;

    AlarmNotificationTask(SunflowerAlarmService service, Intent intent) {

        this.service = service;
        this.intent = intent;

    }

    @Override
    public void run() {

        try {

            Bundle bundle = intent.getExtras();

            // With no extras the bundle is null and this throws, so nothing is posted.
            PatientRecord alarm = (PatientRecord) bundle.get(Const.EXTRA_ALARM);

            NotificationManager notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder mBuilder = new Notification.Builder(this.service.getApplicationContext());

            // Without a record, id stays 0 and title stays null, yet a notification is still
            // posted under id 0 with empty text.
            int id = 0;
            String title = null;

            if (alarm != null) {

                id = alarm.getId();

            }

            if (alarm != null) {

                title = alarm.getTitle();

            }

            long when = System.currentTimeMillis();

            Intent notificationIntent = new Intent(this.service.getApplicationContext(), HomeActivity.class);

            notificationIntent.putExtra(Const.EXTRA_TO_ACTIVITY, Const.EXTRA_TO_ACTIVITY_ALARM);
            // NEW_TASK is needed because the start comes from a service context; CLEAR_TOP with
            // SINGLE_TOP reuses a running HomeActivity instead of stacking another.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);


            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // id is both the request code and the notification id, so a newer alarm with the same
            // id replaces the earlier notification and its intent.
            PendingIntent contentIntent = PendingIntent.getActivity(this.service.getApplicationContext(), id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            String str = "";

            // Type 1 shows the detail and type 2 shows start date and times; any other value leaves the
            // text empty.
            switch(alarm != null ? alarm.getType() : 0) {


                case 1:

                    str = alarm.getDetail();
                    break;

                case 2:

                    str = alarm.getStartDate() + " " + alarm.getTimes();
                    break;


            }

            // Auto-cancel removes the notification once it is tapped.
            mBuilder.setContentIntent(contentIntent).
                    setSmallIcon(R.drawable.icon).
                    setTicker(title).
                    setContentTitle(title).
                    setContentText(str).
                    setWhen(when).
                    setAutoCancel(true);

            //Send notification

            Notification notification = mBuilder.getNotification();

            // Set after building so the default sound, vibration and lights all apply.
            notification.defaults = Notification.DEFAULT_ALL;

            notificationManager.notify(id, notification);


        } catch (Exception local) {

        }

    }

}
