package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.widget.ConfirmDialog;

/**
 * On each allowed click, this builds a new ConfirmDialog for the diary and shows it with the diary
 * page id.
 */
class DiaryDialogClickListener implements View.OnClickListener {
    final DiaryActivity diaryActivity;

    DiaryDialogClickListener(DiaryActivity activity) {
        diaryActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            (new ConfirmDialog(diaryActivity)).showConfirmDialog(Const.START_ACTIVITY_DIARY);
        }

    }
}
