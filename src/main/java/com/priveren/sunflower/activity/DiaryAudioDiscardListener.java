package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

/**
 * A long press on the record control (edit mode only) asks whether to delete the entry's
 * recording (showDiscardDialog).
 */
class DiaryAudioDiscardListener implements View.OnLongClickListener {
    final DiaryEditActivity diaryEditActivity;

    DiaryAudioDiscardListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if(DialogHelper.allowClick()) {
            diaryEditActivity.showDiscardDialog();
        }
        return true;
    }
}
