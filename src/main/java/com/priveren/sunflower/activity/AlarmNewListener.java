/*
 * Opens AlarmNewActivity from the alarm screen and waits for its result, handing it a new
 * PatientRecord under the "alarm" extra; this happens only for clicks that DialogHelper.allowClick
 * allows.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.model.PatientRecord;

class AlarmNewListener implements View.OnClickListener {
    final AlarmActivity alarmActivity;

    AlarmNewListener(AlarmActivity activity) {
        alarmActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            Intent intent = new Intent(alarmActivity, AlarmNewActivity.class);
            intent.putExtra("alarm", new PatientRecord());
            // Request code 0 sends the result back to AlarmActivity's onActivityResult.
            alarmActivity.startActivityForResult(intent, 0);
        }

    }
}
