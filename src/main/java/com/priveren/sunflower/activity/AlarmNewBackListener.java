package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

/**
 * Handles back on the alarm editor.
 */
class AlarmNewBackListener implements View.OnClickListener {
    final AlarmNewActivity alarmNewActivity;
    AlarmNewBackListener(AlarmNewActivity activity){
        this.alarmNewActivity = activity;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            // With the delete button visible and no edits, back goes through
            // showDeleteConfirmDialog(0). Otherwise the screen simply finishes.
            if ( alarmNewActivity.deleteButton.getVisibility() == View.VISIBLE
                    && !alarmNewActivity.isChanged)
                alarmNewActivity.showDeleteConfirmDialog(0);
            else
                alarmNewActivity.finish();
        }
    }
}
