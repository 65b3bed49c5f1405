/*
 * Turns a date picked in a CalendarView into a year-month-day string built from the app's unit
 * strings, and asks AlarmActivity to show the alarms for that date.
 */
package com.priveren.sunflower.activity;

import com.priveren.sunflower.R;
import com.priveren.sunflower.widget.CalendarView;
import com.priveren.sunflower.widget.OnDateSelectedListener;

class AlarmDateChangeListener implements OnDateSelectedListener {
	final AlarmActivity activity;

	AlarmDateChangeListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(CalendarView view,
			int year, int month, int day) {
		String date = "";
		date += year
				+ activity.getResources().getString(R.string.cnYear);
		// The month is incremented before it is padded, so month 0 becomes 01 and day 5 becomes
		// 05.
		date += String.format("%02d", ++month)
				+ activity.getResources().getString(R.string.cnMonth);
		date += String.format("%02d", day)
				+ activity.getResources().getString(R.string.cnDay);
		activity.showAlarmsForDate(date);
	}
}
