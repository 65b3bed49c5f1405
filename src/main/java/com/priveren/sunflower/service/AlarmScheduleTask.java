package com.priveren.sunflower.service;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.priveren.sunflower.R;
import com.priveren.sunflower.model.PatientRecord;

/**
 * Reads every stored alarm and schedules at most one upcoming time per record.
 */
class AlarmScheduleTask implements Runnable {

    final SunflowerPushService service;

    AlarmScheduleTask(SunflowerPushService service) {

        this.service = service;

    }

    @Override
    public void run() {


        // A record that fails to parse is skipped, and the records after it are still scheduled.

            ArrayList items;

            items = this.service.alarmStore.getAllAlarms();

            /**
             * Cycle through all alarms in data store.
             */
            for (int i=0;i < items.size();i++) {
                try {

                PatientRecord alarm = (PatientRecord)items.get(i);

                // getTimes holds comma-separated time strings, each appended to the date text in
                // getStartDate.
                String[] times = alarm.getTimes().split(",");

                SimpleDateFormat dateFormat = new SimpleDateFormat(this.service.getResources().getString(R.string.dateFormat));
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat(this.service.getResources().getString(R.string.dateTimeFormat));

                DateFormatSymbols symbols = dateTimeFormat.getDateFormatSymbols();

                // AM/PM markers come from resources so parsing matches the stored strings.
                symbols.setAmPmStrings(new String[]{this.service.getResources().getString(R.string.amString),this.service.getResources().getString(R.string.pmString)});

                dateTimeFormat.setDateFormatSymbols(symbols);

                Calendar now = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();

                Calendar tempDate = Calendar.getInstance();

                endDate.setTime(dateFormat.parse(alarm.getEndDate()));
                // One day is added so alarms on the last date in getEndDate still count.
                endDate.add(Calendar.DATE, 1);

                // Recurring records (type 3) ignore the end date.
                if (3 == alarm.getType() || !endDate.before(now)) {

                    /**
                     * Daily times within the date range: schedule the first one still ahead
                     */
                    if (1 == alarm.getType()) {

                        int dayRange = 0;

                        boolean foundAlarm = false;

                        while (foundAlarm == false) {

                            for (int j=0;j < times.length;j++) {

                                // Times are tried in order for each day offset, and the first one
                                // later than now wins. With a morning and an evening time, at noon
                                // today's evening time is chosen; after the evening time,
                                // tomorrow's morning time.
                                tempDate.setTime(dateTimeFormat.parse(alarm.getStartDate() + times[j]));

                                tempDate.add(Calendar.DATE, dayRange);

                                // The alarm fires 20 seconds after the parsed time.
                                tempDate.add(Calendar.SECOND, 20);

                                if (tempDate.after(now)) {

                                    service.scheduleAlarm(alarm, tempDate);

                                    foundAlarm = true;

                                    break;

                                }

                            }

                            // Stops after the offset where start plus days reaches the end date.
                            // Example: start day 1 and end day 3 try offsets 0, 1 and 2.
                            Date range = new Date(dateFormat.parse(alarm.getStartDate()).getTime() + (dayRange * 24L * 60 * 60 * 1000));

                            if (range.before(dateFormat.parse(alarm.getEndDate()))) {

                                dayRange += 1;

                            } else {

                                break;

                            }

                        }

                    }
                    /**
                     * Single time, moved the given number of hours earlier
                     */
                    else if (2 == alarm.getType()) {

                        tempDate.setTime(dateTimeFormat.parse(alarm.getStartDate() + times[0]));

                        // Example: 10:00 with frequency 2 schedules 8:00. Nothing is scheduled once
                        // that time has passed.
                        tempDate.add(Calendar.HOUR_OF_DAY, alarm.getFrequency() * -1);

                        if (tempDate.after(now)) {

                            this.service.scheduleAlarm(alarm, tempDate);

                        }


                    }
                    /**
                     * Recurring time, every 14 days or every given number of months
                     */
                    else if (3 == alarm.getType()) {

                        tempDate.setTime(dateTimeFormat.parse(alarm.getStartDate() + times[0]));

                        // Recurrence Schedule
                        while (tempDate.after(now) == false) {

                            // Frequency 0 means every 14 days, otherwise every frequency months; the time
                            // steps forward until it is later than now.
                            if (0 == alarm.getFrequency()) {

                                tempDate.add(Calendar.DATE, 14);

                            } else {

                                tempDate.add(Calendar.MONTH, alarm.getFrequency());

                            }

                        }


                        // Always scheduled, because the loop leaves tempDate later than now.
                        this.service.scheduleAlarm(alarm, tempDate);

                    }


                }

                } catch (Exception local) {

                }

            }

    }

}
