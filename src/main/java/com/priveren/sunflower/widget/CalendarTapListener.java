/*
 * Reports single tap-ups as handled, which lets the adapter's GestureDetector tell a tap apart
 * from the other gestures it sees.
 */
package com.priveren.sunflower.widget;

import android.view.MotionEvent;

class CalendarTapListener extends android.view.GestureDetector.SimpleOnGestureListener {
    final CalendarPagerAdapter adapter;

    CalendarTapListener(CalendarPagerAdapter adapter) {
     this.adapter = adapter;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionevent) {
        return true;
    }
}
