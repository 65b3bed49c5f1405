package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.widget.ConfirmDialog;

/**
 * Shows a fresh ConfirmDialog on the alarm screen, passing the alarm page id to showConfirmDialog.
 */
class AlarmPromptClickListener implements View.OnClickListener {
    final AlarmActivity alarmActivity;

    AlarmPromptClickListener(AlarmActivity activity) {
        this.alarmActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on each allowed click. Disallowed clicks do nothing.
        if (DialogHelper.allowClick()) {
            ConfirmDialog dialog = new ConfirmDialog(alarmActivity);
            dialog.showConfirmDialog(Const.START_ACTIVITY_ALARM);
        }
    }
}
