/*
 * Passes every change in the observed data set on to the calendar's date-selected listener, if one
 * is set, as the adapter's selected year, zero-based month and day of month, even when the date
 * itself did not change.
 */
package com.priveren.sunflower.widget;

import android.database.DataSetObserver;

import java.util.Calendar;

class CalendarDataObserver extends DataSetObserver {
    final CalendarView calendarView;

    CalendarDataObserver(CalendarView cal) {
     calendarView = cal;
    }

    @Override
    public void onChanged() {
        if (calendarView.dateSelectedListener != null) {
            Calendar cal = calendarView.adapter.getSelectedDate();
            calendarView.dateSelectedListener.onDateSelected(calendarView, cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }
    }
}
