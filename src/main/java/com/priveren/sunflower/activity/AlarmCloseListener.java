/*
 * Closes the alarm screen by finishing AlarmActivity, but only for a click that
 * DialogHelper.allowClick lets through; rejected clicks do nothing.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class AlarmCloseListener implements View.OnClickListener {
    final AlarmActivity alarmActivity;

    AlarmCloseListener(AlarmActivity activity) {
        alarmActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            alarmActivity.finish();
        }

    }
}
