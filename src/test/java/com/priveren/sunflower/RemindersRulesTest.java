/*
 * Checks that the date and time texts the wheel pickers write can be read back by every pattern
 * resource the reminder code uses, and that the push service chooses the right next trigger time
 * for each stored reminder. Each test first puts the screens in touch mode through RemindersTest's
 * helpers. The scheduler tests store records, send a time tick, then run the push service with
 * RemindersTest.schedule and read back the alarms it set.
 */
package com.priveren.sunflower;

import static com.priveren.sunflower.RemindersTest.day;
import static com.priveren.sunflower.RemindersTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.priveren.sunflower.widget.DateValidator;
import com.priveren.sunflower.widget.WheelMain;
import com.priveren.sunflower.model.PatientRecord;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the reminders rest on: the texts the wheels write, and the scheduler's next time. */
@RunWith(RobolectricTestRunner.class)
public class RemindersRulesTest extends AppTest {

    @Before
    public void freshApp() throws Exception {
        RemindersTest.freshProcess();
    }

    /**
     * Builds a formatter from a pattern resource whose AM and PM markers are replaced by the two
     * given string resources, so an "a" field writes and reads the app's own markers rather than
     * the locale's.
     */
    private static SimpleDateFormat format(int pattern, int am, int pm) {
        Resources res = app().getResources();
        SimpleDateFormat format = new SimpleDateFormat(res.getString(pattern));
        DateFormatSymbols symbols = format.getDateFormatSymbols();
        symbols.setAmPmStrings(new String[]{res.getString(am), res.getString(pm)});
        format.setDateFormatSymbols(symbols);
        return format;
    }

    @Test
    public void wheelTextsReadBackWithEveryPatternTheCodeUses() throws Exception {
        Resources res = app().getResources();
        WheelMain wheel = new WheelMain(new FrameLayout(app()));
        // The assertion below reads this back as hour 12, minute 5, so the arguments pick the PM
        // marker, the twelve o'clock hour and minute 5.
        wheel.initTimePicker(1, 0, 5); // 12:05 in the afternoon
        String time = wheel.getTime();
        // The month argument counts from zero: 1 comes out as "02" in the asserted text.
        wheel.initDateTimePicker(2031, 1, 28);
        String date = wheel.getTime();
        assertEquals("2031-02-28", date);
        // Dates: the form, the calendar marks, the save check, the assessment form and the day key.
        for (int pattern : new int[]{R.string.dateFormat, R.string.date_entry_format, R.string.date_format,
                R.string.date_label_format2, R.string.alarm_date_format, R.string.dateformatOverall}) {
            // Each pattern must round-trip the wheel's text unchanged, so a pattern that writes
            // the date in any other form fails here.
            assertEquals(date, new SimpleDateFormat(res.getString(pattern)).format(new SimpleDateFormat("yyyy-MM-dd").parse(date)));
        }
        // With 2031, 2 and 28 padded by %02d, this matches the wheel's text only if the year,
        // month and day marks join the numbers exactly as the wheel does.
        assertEquals(date, String.format("%d%s%02d%s%02d%s", 2031, res.getString(R.string.cnYear), 2,
                res.getString(R.string.cnMonth), 28, res.getString(R.string.cnDay)));
        // Times: the forms and the day list, the assessment form, and the scheduler (date and time joined).
        Calendar noon = Calendar.getInstance();
        noon.setTimeInMillis(DateValidator.parseDateMillis(time, res.getString(R.string.timeFormat),
                new String[]{res.getString(R.string.am), res.getString(R.string.pm)}));
        assertEquals(java.util.List.of(12, 5), java.util.List.of(noon.get(Calendar.HOUR_OF_DAY), noon.get(Calendar.MINUTE)));
        assertEquals(time, format(R.string.time_format, R.string.AM, R.string.PM).format(noon.getTime()));
        assertEquals(time, format(R.string.timeFormat, R.string.morning, R.string.afternoon).format(noon.getTime()));
        // The scheduler joins the date and the time with no separator between them, so
        // dateTimeFormat must parse "2031-02-28" plus the time as 12:05 on that day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2031-02-28 12:05"),
                format(R.string.dateTimeFormat, R.string.amString, R.string.pmString).parse(date + time));
        // The list row shows the marker and the clock apart, and the stored list is comma-joined.
        assertEquals(res.getString(R.string.pm), time.substring(0, 2));
        // The time must not contain a space, comma or square bracket, so splitting the
        // comma-joined stored list gives back whole times.
        assertTrue(time.matches("[^ ,\\[\\]]+"));
    }

    @Test
    public void schedulerSetsEachReminderAtItsNextTime() throws Exception {
        home();
        // In a fresh database the ids follow insert order, 1 to 5. Records 2 and 3 end in the past
        // and must get no alarm, which leaves the three the loop below collects.
        RemindersTest.store(
                record(1, 0, day(-3), day(3), "AM12:01,PM11:59", "daily, today's evening time", ""),
                record(1, 0, day(-5), day(-1), "PM11:59", "daily, ended yesterday", ""),
                record(2, 1, day(-1), day(-1), "PM11:59", "appointment passed", ""),
                record(3, 0, day(-20), day(-20), "AM12:01", "every 14 days", ""),
                record(3, 1, day(-20), day(-20), "AM12:01", "every month", ""));
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        Map<Integer, Long> times = new HashMap<Integer, Long>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : RemindersTest.schedule(3)) {
            PatientRecord r = RemindersTest.recordOf(alarm);
            times.put(r.getId(), alarm.triggerAtTime);
            assertEquals(r.getId(), shadowOf(alarm.operation).getRequestCode());
        }
        assertEquals(3, times.size());
        long midnight = RemindersTest.DAY.parse(day(0)).getTime();
        long minute = 60000L;
        // PM11:59 is 1439 minutes after midnight, and the scheduler is expected to add 20 seconds.
        // AM12:01 has already passed today, so the evening time is the next one.
        assertEquals(midnight + 1439 * minute + 20000, (long) times.get(1));
        // Every 14 days from day -20 gives day -6, which has passed, then day 8 at 00:01.
        assertEquals(RemindersTest.DAY.parse(day(8)).getTime() + minute, (long) times.get(4));
        Calendar month = Calendar.getInstance();
        month.setTime(RemindersTest.DAY.parse(day(-20)));
        month.add(Calendar.MONTH, 1);
        assertEquals(month.getTimeInMillis() + minute, (long) times.get(5));
    }

    @Test
    public void schedulerPassesOverADateItCannotReadAndSetsTheNextReminder() throws Exception {
        home();
        // Slashes replace the dashes, so the first record's dates cannot be parsed. The scheduler
        // must pass over it and still set id 2, and only id 2.
        RemindersTest.store(
                record(2, 1, day(2).replace('-', '/'), day(2).replace('-', '/'), "PM11:59", "date in another form", ""),
                record(2, 1, day(2), day(2), "PM11:59", "appointment", ""));
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        java.util.List<ShadowAlarmManager.ScheduledAlarm> alarms = RemindersTest.schedule(1);
        assertEquals(1, alarms.size());
        assertEquals(2, RemindersTest.recordOf(alarms.get(0)).getId());
    }
}
