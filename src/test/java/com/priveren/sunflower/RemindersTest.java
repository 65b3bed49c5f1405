/*
 * Drives the reminder screens from the home screen through Robolectric: opening the list,
 * creating, editing and deleting reminders, picking medicines, and checking the stored rows,
 * calendar marks, scheduled alarms and posted notifications. Screen hops go through started, which
 * takes the next started intent; open, which records the request code in requests; and giveBack,
 * which hands the finished child's result to its parent. So a child must come from open before it
 * is given back. Alarm checks store records, send a time tick, then call schedule, which runs the
 * push service and waits for the alarm manager to fill. RemindersRulesTest reuses these static
 * helpers.
 */
package com.priveren.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.priveren.sunflower.activity.AlarmActivity;
import com.priveren.sunflower.activity.AlarmNewActivity;
import com.priveren.sunflower.activity.AlarmSelectMedicineActivity;
import com.priveren.sunflower.activity.GuideActivity;
import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.alarmedit.AlarmDetailFragment;
import com.priveren.sunflower.alarmedit.AlarmFrequencyFragment;
import com.priveren.sunflower.dao.AlarmDao;
import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.PatientRecord;
import com.priveren.sunflower.service.SunflowerAlarmService;
import com.priveren.sunflower.service.SunflowerPushService;
import com.priveren.sunflower.widget.CalendarView;
import com.priveren.sunflower.widget.WheelView;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The reminders jobs, each driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class RemindersTest extends AppTest {

    /**
     * The yyyy-MM-dd form the tests compare against stored start and end dates and the calendar's
     * date lists.
     */
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The pickers' year wheel is turned with NEXT_YEAR - 1990, so index 0 is 1990 and a date next
     * year always lies in the future.
     */
    static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /** Each test's screens start in touch mode, as on a phone. */
    @Before
    public void freshApp() throws Exception {
        freshProcess();
    }

    static void freshProcess() throws Exception {
        // A phone's screens start in touch mode, as a user's finger works them.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    // ---- steps ----

    /** Home's reminders button; the first time the disclaimer, remembered by ticking its box. */
    static AlarmActivity reminders(HomeActivity home) {
        // If the disclaimer dialog is showing, its box is ticked and OK tapped so later visits
        // skip it. If there is no dialog, or the latest one is closed or lacks the box, the
        // disclaimer was already remembered and the screen starts directly.
        tap(home.findViewById(R.id.btn_refresh));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.cb_no_set) != null) {
            ((CheckBox) dialog.findViewById(R.id.cb_no_set)).setChecked(true);
            tap(dialog.findViewById(R.id.btn_ok));
        }
        return start(AlarmActivity.class, started(AlarmActivity.class));
    }

    /**
     * Maps each child screen from open to the request code its parent used, or -1 when no matching
     * for-result start was found. giveBack reads it back. Entries are only ever added.
     */
    static final Map<Activity, Integer> requests = new HashMap<Activity, Integer>();

    /** The next screen started, of the given type; Home's guide, opened on every start until read, is passed over. */
    static Intent started(Class<? extends Activity> type) {
        // Drains the started-activity queue until the wanted type turns up. If the queue empties
        // first, the test fails with the expected type's name.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            String name = next.getComponent().getClassName();
            if (name.equals(type.getName())) {
                return next;
            }
            // Any screen other than the guide that was started before the wanted one fails the
            // test and names the stray intent.
            assertEquals("unexpected " + next, GuideActivity.class.getName(), name);
        }
        throw new AssertionError("expected " + type.getSimpleName());
    }

    /** Starts the screen the activity asked for with startActivityForResult. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = started(type);
        int request = -1;
        // Drains every for-result start of the parent and keeps the code of the last whose intent
        // filterEquals the started one. filterEquals compares action, data, type, component and
        // categories but not extras, and draining leaves the queue empty for the next open.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.filterEquals(next)) {
                request = r.requestCode;
            }
        }
        T child = start(type, next);
        requests.put(child, request);
        return child;
    }

    /** The finished screen's result goes back to the one that asked for it. */
    static void giveBack(Activity child, Activity parent) {
        // The child must already have called finish. The parent's onActivityResult then gets the
        // recorded request code with the child's result code and data, and idle runs whatever the
        // parent posts in reply.
        assertTrue(child.isFinishing());
        shadowOf(parent).callOnActivityResult(requests.get(child), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Every dialog step works on the latest dialog and expects it to be open.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Turns the wheels inside the dialog's picker to the given items, then confirms. */
    static void pickWheels(int pickerId, int... items) {
        Dialog dialog = dialog();
        List<WheelView> wheels = new ArrayList<WheelView>();
        collect(dialog.findViewById(pickerId), WheelView.class, wheels);
        // The items are matched to the wheels in the depth-first order collect finds them, so
        // items[0] turns the first wheel in the picker's layout.
        assertEquals(items.length, wheels.size());
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setCurrentItem(items[i], false);
        }
        tap(dialog.findViewById(R.id.dialog_confirm));
    }

    static void pickNumber(int pickerId, int value) {
        Dialog dialog = dialog();
        ((NumberPicker) dialog.findViewById(pickerId)).setValue(value);
        tap(dialog.findViewById(R.id.dialog_confirm));
    }

    @SuppressWarnings("unchecked")
    static <V> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add((V) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Type 1 is a medication, 2 an appointment and 3 an assessment, as the tests use them. ahead
     * is stored as the frequency. For assessments the scheduler test reads 0 as every 14 days and
     * 1 as monthly. No id is set here, because inserting assigns it.
     */
    static PatientRecord record(int type, int ahead, String start, String end, String times, String title, String detail) {
        PatientRecord r = new PatientRecord();
        r.setType(type);
        r.setFrequency(ahead);
        r.setStartDate(start);
        r.setEndDate(end);
        r.setTimes(times);
        r.setTitle(title);
        r.setDetail(detail);
        return r;
    }

    static void store(PatientRecord... records) {
        for (PatientRecord r : records) {
            // Records are inserted one by one in argument order, which fixes their ids in a fresh
            // database.
            new AlarmDao(app()).insertAlarm(r);
        }
    }

    static List<PatientRecord> stored() {
        return new AlarmDao(app()).getAllAlarms();
    }

    /**
     * Calendar.add rolls over month and year ends: day(-1) on 1 March gives the last day of
     * February.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return DAY.format(c.getTime());
    }

    /** The rows the reminders list shows: "AM|08:00 title" per row. */
    static List<String> rows(AlarmActivity alarms) {
        ListView list = (ListView) alarms.findViewById(R.id.listView);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.dateTextView)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.minuteTextView)).getText() + " "
                    + ((TextView) row.findViewById(R.id.title_text)).getText());
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    static ArrayList<String> calendarDays(AlarmActivity alarms, String field) throws Exception {
        // Reads a private list of the calendar by reflection. The tests use "eventDates" for
        // appointment and assessment days and "markedDates" for each day of a medication's range,
        // both in yyyy-MM-dd form.
        Field f = CalendarView.class.getDeclaredField(field);
        f.setAccessible(true);
        return (ArrayList<String>) f.get(alarms.findViewById(R.id.calendar));
    }

    /** A finger tap on the day's cell of the calendar's week rows. */
    static void tapDay(AlarmActivity alarms, String date) throws Exception {
        List<View> weeks = new ArrayList<View>();
        collect(alarms.findViewById(R.id.calendar), View.class, weeks);
        for (View week : weeks) {
            if (!week.getClass().getSimpleName().equals("CalendarWeekView")) {
                continue;
            }
            // Week rows are matched by simple class name, not by type, so their first day is read
            // through a reflected call.
            Method firstDay = week.getClass().getMethod("getFirstDay");
            firstDay.setAccessible(true);
            Calendar first = (Calendar) firstDay.invoke(week);
            // Both ends are taken at midnight by formatting and reparsing, so the division counts
            // whole days. For a row starting 2031-02-23 and the date 2031-02-28, this gives 5.
            long days = (DAY.parse(date).getTime() - DAY.parse(DAY.format(first.getTime())).getTime()) / 86400000L;
            if (days >= 0 && days < 7) {
                // Taps the middle of the day's column: for 5, x is 5.5 sevenths of the row's
                // width, at half its height.
                touch(week, (days + 0.5f) * week.getWidth() / 7, week.getHeight() / 2f, 0);
                return;
            }
        }
        // The failure message lists each week row's first day, to show which weeks the calendar
        // holds.
        StringBuilder seen = new StringBuilder();
        for (View week : weeks) {
            if (week.getClass().getSimpleName().equals("CalendarWeekView")) {
                Method firstDay = week.getClass().getMethod("getFirstDay");
                firstDay.setAccessible(true);
                seen.append(DAY.format(((Calendar) firstDay.invoke(week)).getTime())).append(';');
            }
        }
        throw new AssertionError("no week row shows " + date + " in " + seen);
    }

    /** A touch on view at (x, y), moved by dx before it is lifted. */
    static void touch(View view, float x, float y, float dx) {
        // All events share one down time. Up to five moves each add a fifth of dx, so dx -280
        // steps through -56, -112 and on to -280, and the lift comes 60 ms after the press.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5 && dx != 0; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * step, MotionEvent.ACTION_MOVE, x + dx * step / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Runs two seconds of main-looper time so delayed work set off by the gesture, such as a
        // row sliding open or a tap's handler, finishes before the test looks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    static View listRow(ListView list, int position) {
        idle();
        // getChildAt counts only the attached children, so the adapter position is shifted by the
        // first visible one. idle first lets the list lay out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Swipes a list row to the left and taps the delete button it uncovers. */
    static void swipeAndDelete(ListView list, int position) {
        View row = listRow(list, position);
        // Starts at 90% of the row's width and drags left by 70% of it.
        touch(list, row.getWidth() * 0.9f, row.getTop() + row.getHeight() / 2f, -row.getWidth() * 0.7f);
        View front = listRow(list, position).findViewById(R.id.front);
        // A negative translation of the front layer shows the row slid open and exposed the delete
        // button.
        assertTrue("the row slid open", front.getTranslationX() < 0);
        // The row is fetched again after the gesture, as the list may have rebound its children.
        tap(listRow(list, position).findViewById(R.id.delete_button));
    }

    /** A tap on a list row's front. */
    static void tapRow(ListView list, int position) throws InterruptedException {
        pastDoubleTapGuard();
        View row = listRow(list, position);
        touch(list, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
    }

    /** Runs the push service the way the system runs a started service, until its thread has scheduled n alarms. */
    static List<ShadowAlarmManager.ScheduledAlarm> schedule(int n) throws Exception {
        // Takes the next started service, which must be the push service, and runs it as the
        // system would: create, then one start command.
        Intent started = shadowOf(app()).getNextStartedService();
        assertNotNull("the push service was started", started);
        assertEquals(SunflowerPushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SunflowerPushService.class, started).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Scheduling runs on the service's own thread, so this polls every 100 ms for up to five
        // seconds until n alarms exist.
        for (int i = 0; i < 50 && alarms.getScheduledAlarms().size() < n; i++) {
            Thread.sleep(100);
        }
        // The extra wait lets alarms beyond n appear, so callers that check the exact count see
        // them. All scheduled alarms are returned, which may be more or fewer than n.
        Thread.sleep(200);
        return alarms.getScheduledAlarms();
    }

    static PatientRecord recordOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The reminder travels as the serializable extra "alarm". The class loader is set so it
        // can be read back as a PatientRecord.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        intent.setExtrasClassLoader(PatientRecord.class.getClassLoader());
        return (PatientRecord) intent.getSerializableExtra("alarm");
    }

    /** The editor from the reminders screen's new button, with the given type button tapped. */
    static AlarmNewActivity newReminder(AlarmActivity alarms, int typeButton) {
        tap(alarms.findViewById(R.id.newAlarm));
        AlarmNewActivity editor = open(alarms, AlarmNewActivity.class);
        // btn_del is the editor's save button, as save taps it.
        assertFalse("save is hidden until a type is chosen", editor.findViewById(R.id.btn_del).isShown());
        tap(editor.findViewById(typeButton));
        return editor;
    }

    /** Save, then OK on the summary: the editor closes and its result reaches the reminders screen. */
    static String save(AlarmNewActivity editor, AlarmActivity alarms) {
        // The summary text is read before OK closes the dialog, so callers can check the wording.
        tap(editor.findViewById(R.id.btn_del));
        Dialog summary = dialog();
        String text = ((TextView) summary.findViewById(R.id.confirm_message)).getText().toString();
        tap(summary.findViewById(R.id.btn_ok));
        giveBack(editor, alarms);
        return text;
    }

    // ---- jobs ----

    @Test
    public void remindersOpenFromHomeWithCalendarMarksAndTodaysList() throws Exception {
        HomeActivity home = home();
        // Records are stored before the reminders screen opens, so it loads them.
        store(record(2, 2, day(0), day(0), "PM11:50", "Check-up", "bring card"),
                record(1, 0, day(3), day(4), "AM08:00", "Ritalin", "1 tablet"));
        AlarmActivity alarms = reminders(home);
        // Only today's appointment is listed, since the medication starts in three days.
        assertEquals(List.of("PM|11:50 Check-up"), rows(alarms));
        assertTrue(calendarDays(alarms, "eventDates").contains(day(0)));
        // The medication's range marks each of its days, here day 3 and day 4, in that order.
        assertEquals(List.of(day(3), day(4)), calendarDays(alarms, "markedDates"));
        // Disclaimer remembered: the next time the screen opens directly.
        tap(home.findViewById(R.id.btn_refresh));
        // The latest dialog is still the one closed earlier: no new disclaimer opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        started(AlarmActivity.class);
    }

    @Test
    public void tappingADayListsItsRemindersSortedByTime() throws Exception {
        HomeActivity home = home();
        // The offset lands on the 1st of this month: on the 17th it is -16. If today is the 1st,
        // the 2nd is used so the tapped day differs from the one already listed.
        String date = day(1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH)); // the 1st, on the top row
        if (date.equals(day(0))) {
            date = day(1);
        }
        store(record(2, 1, date, date, "PM01:00", "Dentist", ""),
                record(2, 1, date, date, "PM12:00", "School", ""),
                record(1, 0, date, date, "PM08:00,AM07:30", "Ritalin", "1 tablet"));
        AlarmActivity alarms = reminders(home);
        tapDay(alarms, date);
        // The medication's two times become separate rows. Rows sort by marker and then clock, so
        // AM07:30 comes first even though it is stored second.
        assertEquals(List.of("AM|07:30 Ritalin", "PM|12:00 School", "PM|01:00 Dentist", "PM|08:00 Ritalin"), rows(alarms));
    }

    @Test
    public void titleTapGoesBackToToday() throws Exception {
        HomeActivity home = home();
        store(record(2, 1, day(0), day(0), "PM11:50", "Check-up", ""));
        AlarmActivity alarms = reminders(home);
        // Picks a day other than today, tomorrow on the 1st and yesterday otherwise, so the list
        // changes to empty.
        String other = day(0).endsWith("-01") ? day(1) : day(-1);
        tapDay(alarms, other);
        assertEquals(List.of(), rows(alarms));
        // Tapping the screen's title brings the list back to today.
        tap(alarms.findViewById(R.id.smallname));
        assertEquals(List.of("PM|11:50 Check-up"), rows(alarms));
    }

    @Test
    public void noticeDialogShowsAndCloses() {
        AlarmActivity alarms = reminders(home());
        tap(alarms.findViewById(R.id.btnPrompt));
        Dialog notice = dialog();
        assertEquals(alarms.getString(R.string.appoinment_dialog_headering_kind_please_note),
                ((TextView) notice.findViewById(R.id.text_header)).getText().toString());
        tap(notice.findViewById(R.id.btn_ok));
        assertFalse(notice.isShowing());
    }

    @Test
    public void createMedicationReminder() throws Exception {
        AlarmActivity alarms = reminders(home());
        AlarmNewActivity editor = newReminder(alarms, R.id.btn_m_first);
        tap(editor.findViewById(R.id.medicine_layout));
        AlarmSelectMedicineActivity picker = open(editor, AlarmSelectMedicineActivity.class);
        // Row 0 is the first bundled medicine, which the saved title below shows to be
        // Methylphenidate.
        tapRow((ListView) picker.findViewById(R.id.list), 0);
        giveBack(picker, editor);
        tap(editor.findViewById(R.id.count_layout));
        // A count of 2 is saved as the detail "2" followed by the unit text.
        pickNumber(R.id.number_picker, 2);
        tap(editor.findViewById(R.id.end_date_layout));
        // Year wheel at next year, month index 0 and day index 9 give 10 January.
        pickWheels(R.id.time_picker, NEXT_YEAR - 1990, 0, 9); // next 10 January
        tap(editor.findViewById(R.id.time_layout));
        Dialog times = dialog();
        tap(times.findViewById(R.id.time_add));
        pickWheels(R.id.time_picker, 1, 0, 15); // PM01:15, between the two default times
        tap(times.findViewById(R.id.dialog_confirm));
        save(editor, alarms);

        PatientRecord saved = stored().get(0);
        assertEquals(1, saved.getType());
        assertEquals("Methylphenidate", saved.getTitle());
        assertEquals("2" + alarms.getString(R.string.take_unit), saved.getDetail());
        assertEquals(day(0) + " " + NEXT_YEAR + "-01-10", saved.getStartDate() + " " + saved.getEndDate());
        // The new time is stored between the two default times, and the start date keeps today.
        assertEquals("AM08:00,PM01:15,PM08:00", saved.getTimes());
        // The range from today on is marked, so tomorrow is among the marked days.
        assertTrue(calendarDays(alarms, "markedDates").contains(day(1)));
        ShadowAlarmManager.ScheduledAlarm alarm = schedule(1).get(0);
        assertEquals(saved.getId(), recordOf(alarm).getId());
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
    }

    @Test
    public void createAppointmentReminder() throws Exception {
        AlarmActivity alarms = reminders(home());
        AlarmNewActivity editor = newReminder(alarms, R.id.btn_m_second);
        tap(editor.findViewById(R.id.start_date_layout2));
        pickWheels(R.id.time_picker, NEXT_YEAR - 1990, 5, 14); // 15 June next year
        tap(editor.findViewById(R.id.end_date_layout2));
        // Despite its name, this row sets the appointment's time, stored below as AM10:30.
        pickWheels(R.id.time_picker, 0, 9, 30); // AM10:30
        tap(editor.findViewById(R.id.time_layout2));
        // Picker value 2 is stored as a frequency of 24 and named in the summary as 24 hours
        // ahead.
        pickNumber(R.id.number_picker, 2); // 24 hours ahead
        ((EditText) editor.findViewById(R.id.alarm_edittext2)).setText("bring the card");
        String summary = save(editor, alarms);
        assertTrue(summary, summary.contains(alarms.getString(R.string.h24)));

        PatientRecord saved = stored().get(0);
        String date = NEXT_YEAR + "-06-15";
        assertEquals(List.of(2, 24, date, date, "AM10:30", "bring the card"), List.of(saved.getType(),
                saved.getFrequency(), saved.getStartDate(), saved.getEndDate(), saved.getTimes(), saved.getDetail()));
        assertTrue(calendarDays(alarms, "eventDates").contains(date));
        ShadowAlarmManager.ScheduledAlarm alarm = schedule(1).get(0);
        // The alarm fires 24 hours before the appointment: 14 June at 10:30.
        assertEquals(DAY.parse(NEXT_YEAR + "-06-14").getTime() + 10 * 3600000L + 30 * 60000L, alarm.triggerAtTime);
    }

    @Test
    public void createAssessmentReminder() throws Exception {
        AlarmActivity alarms = reminders(home());
        AlarmNewActivity editor = newReminder(alarms, R.id.btn_m_third);
        tap(editor.findViewById(R.id.alarm_edit_date_button));
        pickWheels(R.id.date_time_picker, NEXT_YEAR - 1990, 2, 0); // 1 March next year
        tap(editor.findViewById(R.id.alarm_edit_time_button));
        pickWheels(R.id.date_time_picker, 1, 5, 0); // PM06:00
        tap(editor.findViewById(R.id.alarm_edit_repeat_button));
        // Repeat value 3 is stored as frequency 3, and the summary shows the every-48 wording.
        pickNumber(R.id.alarm_repeat_picker, 3);
        String summary = save(editor, alarms);
        assertTrue(summary, summary.contains(alarms.getString(R.string.alarmNew_settingEvery48)));

        PatientRecord saved = stored().get(0);
        String date = NEXT_YEAR + "-03-01";
        assertEquals(List.of(3, 3, date, "PM06:00", alarms.getString(R.string.alarm_fragment_title)),
                List.of(saved.getType(), saved.getFrequency(), saved.getStartDate(), saved.getTimes(), saved.getTitle()));
        // Both 1 March and 1 June are marked: the second date lies three months after the first.
        assertTrue(calendarDays(alarms, "eventDates").containsAll(List.of(date, NEXT_YEAR + "-06-01")));
        // The assessment's alarm is 18:00 on its own day.
        assertEquals(DAY.parse(date).getTime() + 18 * 3600000L, schedule(1).get(0).triggerAtTime);
    }

    @Test
    public void addOwnMedicine() {
        AlarmActivity alarms = reminders(home());
        AlarmNewActivity editor = newReminder(alarms, R.id.btn_m_first);
        tap(editor.findViewById(R.id.medicine_layout));
        AlarmSelectMedicineActivity picker = open(editor, AlarmSelectMedicineActivity.class);
        tap(picker.findViewById(R.id.btn_add));
        ((EditText) dialog().findViewById(R.id.input_txt)).setText("Melatonin");
        tap(dialog().findViewById(R.id.btn_yes));
        // The added medicine has no file, so medicines() shows it with ":null". The bundled two
        // have files.
        assertEquals(List.of("Methylphenidate", "Atomoxetine", "Melatonin:null"), medicines());
        ListView list = (ListView) picker.findViewById(R.id.list);
        // The adapter counts a footer row for adding a medicine besides the three medicines.
        assertEquals(4, list.getAdapter().getCount()); // three medicines and the add footer
    }

    static List<String> medicines() {
        List<String> names = new ArrayList<String>();
        // Lists medicine names in cursor order, marking rows whose FileName is null with ":null".
        Cursor c = DatabaseHelper.getInstance(app()).queryMedicines();
        for (boolean more = c.moveToFirst(); more; more = c.moveToNext()) {
            String file = c.getString(c.getColumnIndex("FileName"));
            names.add(c.getString(c.getColumnIndex("MedicineName")) + (file == null ? ":null" : ""));
        }
        c.close();
        return names;
    }

    @Test
    public void deleteOwnMedicineButNotABundledOne() {
        HomeActivity home = home();
        // The own medicine is inserted before the picker opens, so it appears as row 2 after the
        // two bundled ones.
        DatabaseHelper.getInstance(app()).insertMedicine("Melatonin");
        AlarmActivity alarms = reminders(home);
        AlarmNewActivity editor = newReminder(alarms, R.id.btn_m_first);
        tap(editor.findViewById(R.id.medicine_layout));
        AlarmSelectMedicineActivity picker = open(editor, AlarmSelectMedicineActivity.class);
        ListView list = (ListView) picker.findViewById(R.id.list);
        // Deleting bundled row 0 brings up a notice with only an OK button, and nothing is
        // removed.
        swipeAndDelete(list, 0);
        Dialog notice = dialog();
        assertNotNull(notice.findViewById(R.id.alert_ok_button));
        tap(notice.findViewById(R.id.alert_ok_button));
        swipeAndDelete(list, 2);
        // The own medicine asks for confirmation, and submitting it removes it from the database
        // and the list.
        tap(dialog().findViewById(R.id.dialog_submit_button));
        assertEquals(List.of("Methylphenidate", "Atomoxetine"), medicines());
        // The list now holds the two bundled medicines and the add footer.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void editReminderFromItsRow() throws Exception {
        HomeActivity home = home();
        store(record(2, 2, day(0), day(0), "PM11:50", "Check-up", "old note"));
        AlarmActivity alarms = reminders(home);
        tapRow((ListView) alarms.findViewById(R.id.listView), 0);
        AlarmNewActivity editor = open(alarms, AlarmNewActivity.class);
        // Opened from a row, the editor shows the edit title and its type buttons are disabled.
        assertEquals(alarms.getString(R.string.module_name_edit_alarm), text(editor, R.id.smallname));
        assertFalse(editor.findViewById(R.id.btn_m_first).isEnabled());
        assertEquals("old note", text(editor, R.id.alarm_edittext2));
        ((EditText) editor.findViewById(R.id.alarm_edittext2)).setText("new note");
        save(editor, alarms);
        List<PatientRecord> rows = stored();
        // Editing updates the stored row in place: still one row, and its time is kept.
        assertEquals(1, rows.size());
        assertEquals("new note", rows.get(0).getDetail());
        assertEquals("PM11:50", rows.get(0).getTimes());
    }

    @Test
    public void reopenedMedicationWithoutACountOffersTheCountPicker() throws Exception {
        HomeActivity home = home();
        store(record(1, 0, day(0), day(0), "AM08:00", "Ritalin", ""));
        AlarmActivity alarms = reminders(home);
        tapRow((ListView) alarms.findViewById(R.id.listView), 0);
        AlarmNewActivity editor = open(alarms, AlarmNewActivity.class);
        // With an empty detail, the label shows the count prompt instead of a count.
        assertEquals(alarms.getString(R.string.take_count), text(editor, R.id.alarm_take_label));
        tap(editor.findViewById(R.id.count_layout));
        pickNumber(R.id.number_picker, 2);
        assertEquals("2" + alarms.getString(R.string.take_unit), text(editor, R.id.alarm_take_label));
    }

    @Test
    public void leavingTheEditorAsksToDiscard() {
        AlarmActivity alarms = reminders(home());
        AlarmNewActivity editor = newReminder(alarms, R.id.btn_m_second);
        tap(editor.findViewById(R.id.close));
        // Declining the close question keeps the editor open.
        tap(dialog().findViewById(R.id.btn_no));
        assertFalse(editor.isFinishing());
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        // The back key asks the same question, and agreeing closes the editor without saving.
        tap(dialog().findViewById(R.id.btn_yes));
        assertTrue(editor.isFinishing());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void switchingTypeAfterTheStoredAssessmentCreatesANewReminder() {
        HomeActivity home = home();
        store(record(3, 0, day(0), day(0), "AM09:00", "Assessment", ""));
        AlarmActivity alarms = reminders(home);
        AlarmNewActivity editor = newReminder(alarms, R.id.btn_m_third);
        // The assessment editor loads the stored assessment, showing its time.
        assertEquals("AM09:00", text(editor, R.id.alarm_edit_time_field));
        tap(editor.findViewById(R.id.btn_m_second));
        // Confirming the switch swaps in the appointment form.
        tap(dialog().findViewById(R.id.btn_yes));
        assertTrue(((FragmentActivity) editor).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof AlarmFrequencyFragment);
        assertEquals(alarms.getString(R.string.large_title2_start_date2), text(editor, R.id.alarm_medicine_label2));
        tap(editor.findViewById(R.id.start_date_layout2));
        pickWheels(R.id.time_picker, NEXT_YEAR - 1990, 0, 0);
        tap(editor.findViewById(R.id.end_date_layout2));
        pickWheels(R.id.time_picker, 0, 8, 0);
        save(editor, alarms);
        List<PatientRecord> rows = stored();
        // The stored assessment stays as it was, and the appointment is added as a new row after
        // it.
        assertEquals(2, rows.size());
        assertEquals(3, rows.get(0).getType());
        assertEquals(2, rows.get(1).getType());
    }

    @Test
    public void swipeDeletesOneTimeThenTheReminder() {
        HomeActivity home = home();
        store(record(1, 0, day(0), day(0), "AM07:30,PM08:00", "Ritalin", "1 tablet"));
        AlarmActivity alarms = reminders(home);
        ListView list = (ListView) alarms.findViewById(R.id.listView);
        swipeAndDelete(list, 0);
        // The first swipe removes only the first time, AM07:30, and the record stays.
        assertEquals("PM08:00", stored().get(0).getTimes());
        // The title tap reloads today's list after the change.
        tap(alarms.findViewById(R.id.smallname));
        assertEquals(List.of("PM|08:00 Ritalin"), rows(alarms));
        swipeAndDelete(list, 0);
        // Deleting the last time removes the whole record.
        assertTrue(stored().isEmpty());
    }

    /** The alarm as the push service set it for a stored reminder, fired: the service it starts. */
    static Notification fire(PatientRecord reminder) throws Exception {
        // Callers open the home screen first, so the time tick below leads to a started push
        // service for schedule to run.
        store(reminder);
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        // The alarm's saved intent is the one the alarm manager would deliver, and it is used as
        // is to start the alarm service.
        Intent fired = shadowOf(schedule(1).get(0).operation).getSavedIntent();
        Robolectric.buildService(SunflowerAlarmService.class, fired).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted off the main thread, so this polls for up to five seconds.
        // Exactly one must be posted.
        for (int i = 0; i < 50 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void firedAlarmPostsTheNotification() throws Exception {
        home();
        Notification n = fire(record(2, 1, NEXT_YEAR + "-02-02", NEXT_YEAR + "-02-02", "PM03:00", "Dentist", "card"));
        assertEquals("Dentist", shadowOf(n).getContentTitle().toString());
        // An appointment's notification text is its date, a space, and its time.
        assertEquals(NEXT_YEAR + "-02-02 PM03:00", shadowOf(n).getContentText().toString());
    }

    @Test
    public void notificationOpensRemindersThroughHome() throws Exception {
        reminders(home());
        Notification n = fire(record(1, 0, day(0), NEXT_YEAR + "-01-01", "AM08:00", "Ritalin", "1 tablet"));
        // A medication's notification text is its detail.
        assertEquals("1 tablet", shadowOf(n).getContentText().toString());
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        // The notification's intent opens the home screen, which then starts the reminders screen.
        start(HomeActivity.class, tapped);
        started(AlarmActivity.class);
    }

    @Test
    public void destroyBroadcastRestartsThePushService() {
        home();
        // Services started by the home screen are cleared, so the next one found is the one
        // started after the destroy.
        shadowOf(app()).clearStartedServices();
        // A separate push service instance is created and destroyed, and its destroy must start
        // the push service again.
        Robolectric.buildService(SunflowerPushService.class).create().destroy();
        idle();
        Intent restarted = shadowOf(app()).getNextStartedService();
        assertNotNull(restarted);
        assertEquals(SunflowerPushService.class.getName(), restarted.getComponent().getClassName());
    }
}
