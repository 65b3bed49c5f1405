/*
 * Handles a click on an alarm row's delete button by passing the record to the AlarmActivity that
 * hosts the adapter, but only once DialogHelper.allowClick() permits the click.
 */
package com.priveren.sunflower.adapter;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.activity.AlarmActivity;
import com.priveren.sunflower.model.PatientRecord;

class AlarmClickListener implements View.OnClickListener {

    final PatientRecord item;
    final AlarmAdapter adapter;

    AlarmClickListener(final AlarmAdapter adapter, final PatientRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        if (!DialogHelper.allowClick()) return;
        // The adapter must have been built with an AlarmActivity as its context, otherwise this
        // cast throws ClassCastException.
        final AlarmActivity alarmActivity = (AlarmActivity) adapter.context;
        // The alarm is removed by the record's id together with its time string.
        alarmActivity.removeMedicineFromAlarm(item.getId(), item.getTimes());
    }

}
