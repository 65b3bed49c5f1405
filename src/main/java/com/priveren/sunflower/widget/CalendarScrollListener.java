/*
 * Passes list scroll callbacks straight on to the calendar with the same arguments, so all scroll
 * handling lives in CalendarView and this object only adapts the AbsListView.OnScrollListener
 * interface to it.
 */
package com.priveren.sunflower.widget;

import android.widget.AbsListView;

class CalendarScrollListener implements AbsListView.OnScrollListener {
    final CalendarView calendarView;

    CalendarScrollListener(CalendarView calendarview) {
     calendarView = calendarview;
    }

    @Override
    public void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        calendarView.onScroll(abslistview, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int scrollState) {
        calendarView.onScrollStateChanged(abslistview, scrollState);
    }
}
