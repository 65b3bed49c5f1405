/*
 * Moves the alarm screen's calendar view to the current date and time on a click, but only when
 * DialogHelper.allowClick returns true; any other click is ignored.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import java.util.Date;

import com.priveren.sunflower.Utility.DialogHelper;

class AlarmDateClickListener implements View.OnClickListener {

    final AlarmActivity activity;
    AlarmDateClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            activity.calendarView.setDate(new Date().getTime());
    }
}
