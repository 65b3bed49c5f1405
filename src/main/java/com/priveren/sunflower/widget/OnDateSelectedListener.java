package com.priveren.sunflower.widget;

/**
 * month is 0-based (Calendar.MONTH).
 */
public interface OnDateSelectedListener {

    void onDateSelected(CalendarView calendarview, int year, int month, int dayOfMonth);
}
