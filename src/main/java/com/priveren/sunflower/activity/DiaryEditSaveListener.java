package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

/**
 * The save button only calls returnToList on an allowed click. No save call is made here.
 */
class DiaryEditSaveListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;

    DiaryEditSaveListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            diaryEditActivity.returnToList();
        }

    }
}
