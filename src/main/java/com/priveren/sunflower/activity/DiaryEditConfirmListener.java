/*
 * Ends a recording from the record dialog: on an allowed click it calls stopRecording and then
 * dismisses the activity's recordDialog.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryEditConfirmListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;

    DiaryEditConfirmListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            diaryEditActivity.stopRecording();
            diaryEditActivity.recordDialog.dismiss();
        }

    }
}
