/*
 * Supplies a list view with one row per calendar week, with rows counted from the calendar's
 * minimum date, and tracks the selected date, today and the focused month. rebuildEventMaps caches
 * the row numbers and the row count, then parses the calendar's event and marked date strings into
 * Calendar lists grouped by week row. getView passes each row's lists and selection state to a
 * reused CalendarWeekView. Touches on a row go through a GestureDetector, and a recognised tap on
 * a date inside the min/max range becomes the selection and moves the displayed month. Each setter
 * that changes state calls notifyDataSetChanged so the rows redraw.
 */
package com.priveren.sunflower.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.priveren.sunflower.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

class CalendarPagerAdapter extends BaseAdapter implements View.OnTouchListener {
    final CalendarView calendarView;
    /**
     * Returned directly by getSelectedDate, so callers see later changes; setSelectedDate copies
     * millis into this object rather than replacing it.
     */
    final Calendar selectedDate = Calendar.getInstance();
    /**
     * Captured once when the adapter is built; nothing here updates it, so todayWeekRow marks the
     * day of construction.
     */
    private final Calendar todayDate = Calendar.getInstance();
    private final GestureDetector gestureDetector;

    /**
     * Zero-based Calendar.MONTH of the focused month; week views colour days outside it
     * differently.
     */
    private int selectedMonth;
    /**
     * Row indices compared with the position in getView to decide which row shows the selection
     * and which shows today.
     */
    private int selectedWeekRow;
    private int todayWeekRow;
    private int weekCount;
    /**
     * Week row as a decimal string, mapped to an ArrayList of parsed Calendars; both maps are
     * replaced as a whole by rebuildEventMaps.
     */
    private Map marksByWeek;
    private Map eventsByWeek;

    public CalendarPagerAdapter(CalendarView calendarview) {
        super();
        calendarView = calendarview;
        gestureDetector = new GestureDetector(calendarview.context,
                new CalendarTapListener(this));
        // Runs here so the maps exist before getView's first lookup.
        rebuildEventMaps();
    }

    /**
     * Has to run again after minDate, maxDate, firstDayOfWeek or either date list changes, because
     * the row numbers and the row count are cached rather than computed per row.
     */
    final void rebuildEventMaps() {
        selectedWeekRow = calendarView.getWeeksSinceMinDate(selectedDate);
        todayWeekRow = calendarView.getWeeksSinceMinDate(todayDate);
        weekCount = calendarView.getWeeksSinceMinDate(calendarView.maxDate);
        // When either end of the range falls on a day other than the first day of the week, one
        // extra row is counted so that the partial week is still shown.
        if (calendarView.minDate.get(Calendar.DAY_OF_WEEK) != calendarView.firstDayOfWeek
                || calendarView.maxDate.get(Calendar.DAY_OF_WEEK) != calendarView.firstDayOfWeek) {
            weekCount = weekCount + 1;
        }
        // Both lists are read with the same pattern from resources; a string that does not match
        // it is skipped.
        SimpleDateFormat dateformat = new SimpleDateFormat(
                calendarView.getResources().getString(R.string.dateformatOverall));
        // Keys are week rows as decimal strings, matching the String.valueOf(position) lookup in
        // getView.
        eventsByWeek = new HashMap();
        int i = 0;
        // The index only advances inside the loop body, so the catch branch must increment it
        // before continue or the loop would never end.
        while (i < calendarView.eventDates.size()) {
            Calendar c_event = Calendar.getInstance();
            try {
                c_event.setTime(dateformat.parse((String) calendarView.eventDates.get(i)));
            } catch (ParseException parseexception) {
                // A date that does not read is left out rather than shown on today.
                i++;
                continue;
            }
            int eventWeek = calendarView.getWeeksSinceMinDate(c_event);
            // A list is created for a week the first time a date lands in it; repeated dates are
            // added again, not merged.
            if (!eventsByWeek.containsKey(String.valueOf(eventWeek)))
                eventsByWeek.put(String.valueOf(eventWeek), new ArrayList());
            ((ArrayList) eventsByWeek.get(String.valueOf(eventWeek))).add(c_event);
            i++;
        }

        marksByWeek = new HashMap();
        // Same grouping as the events above; the for header advances the index, so continue alone
        // is enough here.
        for (int index = 0; index < calendarView.markedDates.size(); index++) {

            Calendar c_mark = Calendar.getInstance();
            try {
                c_mark.setTime(dateformat.parse((String) calendarView.markedDates.get(index)));
            } catch (ParseException parseexception) {
                continue;
            }
            int markWeek = calendarView.getWeeksSinceMinDate(c_mark);
            if (!marksByWeek.containsKey(String.valueOf(markWeek)))
                marksByWeek.put(String.valueOf(markWeek), new ArrayList());
            ((ArrayList) marksByWeek.get(String.valueOf(markWeek))).add(c_mark);
        }
        // Lets the list pick up the new row count and maps.
        notifyDataSetChanged();

    }

    /**
     * Updates the adapter's selection first, then asks the calendar to show the month of that
     * date.
     */
    private void selectDate(Calendar calendar) {
        setSelectedDate(calendar);
        calendarView.setMonthDisplayed(calendar);
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedMonth(int month) {
        // Notifies only on an actual change, so repeated calls with the same month cause no
        // redraw.
        if (selectedMonth != month) {
            this.selectedMonth = month;
            notifyDataSetChanged();
        }

    }

    public void setSelectedDate(Calendar calendar) {
        // Compares by year and day of year only: with 10:00 on 5 March selected, passing 18:00 on
        // 5 March changes nothing.
        if (calendar.get(Calendar.DAY_OF_YEAR) != selectedDate
                .get(Calendar.DAY_OF_YEAR)
                || calendar.get(Calendar.YEAR) != selectedDate
                .get(Calendar.YEAR)) {
            selectedDate.setTimeInMillis(calendar.getTimeInMillis());
            selectedWeekRow = calendarView.getWeeksSinceMinDate(selectedDate);
            // Choosing a date also refocuses its month.
            selectedMonth = selectedDate.get(Calendar.MONTH);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return weekCount;
    }

    @Override
    public Object getItem(int i) {
        // Rows are built from the position alone, so there is no item object.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        CalendarWeekView weekView;
        // Recycled rows already have the touch listener and layout params, which are set only when
        // a row is first created.
        if (view != null) {
            weekView = (CalendarWeekView) view;
        } else {
            weekView = new CalendarWeekView(calendarView, calendarView.context);
            // onMeasure fixes the height regardless.
            weekView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            weekView.setClickable(true);
            weekView.setOnTouchListener(this);
        }
        // Non-matching rows get -1, meaning no selection or today marker. Event dates go into
        // setWeek's markedDays parameter, drawn as dots, and marked dates into highlightedDays,
        // drawn in the highlight text colour; a week with no entry gets null, which setWeek turns
        // into an empty list.
        weekView.setWeek(
                position,
                selectedWeekRow == position ? selectedDate.get(Calendar.DAY_OF_WEEK)
                        : -1,
                todayWeekRow == position ? todayDate.get(Calendar.DAY_OF_WEEK) : -1,
                selectedMonth,
                (ArrayList) eventsByWeek.get(String.valueOf(position)),
                (ArrayList) marksByWeek.get(String.valueOf(position)));

        return weekView;

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Only a tap on an enabled list is consumed; other gestures return false so the list can
        // still scroll.
        if (calendarView.listView.isEnabled()
                && gestureDetector.onTouchEvent(motionevent)) {
            // tempDate is the calendar's shared scratch Calendar: getDateAtX fills it, and
            // setSelectedDate copies its millis into selectedDate.
            if (((CalendarWeekView) view).getDateAtX(motionevent.getX(),
                    calendarView.tempDate)
                    && (!calendarView.tempDate.before(calendarView.minDate))
                    && (!calendarView.tempDate.after(calendarView.maxDate)))
                selectDate(calendarView.tempDate);
            // A tap outside the range or beside the day cells is still consumed, but selects
            // nothing.
            return true;
        }
        return false;

    }
}
