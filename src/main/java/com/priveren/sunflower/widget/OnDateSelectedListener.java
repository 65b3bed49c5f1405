package com.priveren.sunflower.widget;

/**
 * j is 0-based (Calendar.MONTH); k is the day of month.
 */
public interface OnDateSelectedListener {

    void onDateSelected(CalendarView calendarview, int i, int j, int k);
}
