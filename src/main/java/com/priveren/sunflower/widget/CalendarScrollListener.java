package com.priveren.sunflower.widget;

import android.widget.AbsListView;

/**
 * Forwards both list scroll callbacks unchanged to calendarView.
 */
class CalendarScrollListener implements AbsListView.OnScrollListener {
    final CalendarView calendarView;

    CalendarScrollListener(CalendarView calendarview) {
     calendarView = calendarview;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        calendarView.onScroll(abslistview, i, j, k);
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        calendarView.onScrollStateChanged(abslistview, i);
    }
}
