package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

/**
 * The done dialog's confirm button: on an allowed click it dismisses the dialog and leaves the
 * editor through returnToList, whose finish saves or deletes the entry.
 */
class DiaryEditSaveListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;
    final Dialog dialog;

    DiaryEditSaveListener(DiaryEditActivity activity, Dialog dialog) {
        diaryEditActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            dialog.dismiss();
            diaryEditActivity.returnToList();
        }

    }
}
