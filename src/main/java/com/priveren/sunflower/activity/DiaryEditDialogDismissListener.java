/*
 * Dismisses the dialog passed in at construction when DialogHelper.allowClick allows the click; it
 * changes nothing else in the editor or its entry.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryEditDialogDismissListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;
    final Dialog dialog;

    DiaryEditDialogDismissListener(DiaryEditActivity activity, Dialog dialog) {
        diaryEditActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            dialog.dismiss();
        }

    }
}
