/*
 * On an allowed click, asks DiaryEditActivity to show its confirm dialog; what happens next
 * depends on that dialog's buttons.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryEditDoneListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;

    DiaryEditDoneListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            diaryEditActivity.showConfirmDialog();
        }

    }
}
