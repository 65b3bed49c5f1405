/*
 * Closes the dialog it was given, for a click that DialogHelper.allowClick lets through, and
 * leaves the diary entry and any recording as they are.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryEditCancelListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;
    final Dialog dialog;

    DiaryEditCancelListener(DiaryEditActivity activity, Dialog dialog) {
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
