/*
 * Debounces list scroll-state changes for the calendar: each scheduleScrollSettle call stores the
 * newest list and state, cancels any pending run and reposts itself 40 ms later. When it runs, it
 * publishes the state to the calendar and, on the change into idle, smooth-scrolls so that a row
 * edge lines up with the calendar's top offset. previousScrollState records what the last run saw.
 */
package com.priveren.sunflower.widget;

import android.view.View;
import android.widget.AbsListView;

class ScrollSettleRunnable implements Runnable {
    final CalendarView calendarView;
    private int scrollState;
    private AbsListView listView;

    ScrollSettleRunnable(CalendarView calendarview) {
     calendarView = calendarview;
    }

    public void scheduleScrollSettle(AbsListView abslistview, int state) {
        listView = abslistview;
        scrollState = state;
        calendarView.removeCallbacks(this);
        calendarView.postDelayed(this, 40L);
    }

    @Override
    public void run() {
        calendarView.currentScrollState = scrollState;
        // The first row is snapped only on the transition into idle.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && calendarView.previousScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            View view = listView.getChildAt(0);
            if (view == null)
                return;
            // How far the first child's bottom sits below the top offset.
            int distance = view.getBottom() - calendarView.listScrollTopOffset;
            // Acts only when the first child's bottom is more than twice the offset from the top.
            // Example: offset 2, child top -40, height 100, so bottom 60 and distance 58;
            // scrolling up moves by -42, bringing that row's top to 2, and otherwise it moves by
            // 58, bringing the next row's top there.
            if (distance > calendarView.listScrollTopOffset)
                if (calendarView.isScrollingUp)
                {
                    listView.smoothScrollBy(distance - view.getHeight(),
                                             500);
                } else {
                    listView.smoothScrollBy(distance, 500);
                }
        }
        calendarView.previousScrollState = scrollState;
    }
}
