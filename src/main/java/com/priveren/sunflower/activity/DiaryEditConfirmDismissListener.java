/*
 * Closes the given confirm dialog when DialogHelper.allowClick lets the click through; the entry,
 * recording and playback are not touched.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryEditConfirmDismissListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;
    final Dialog dialog;

    DiaryEditConfirmDismissListener(DiaryEditActivity activity, Dialog dialog) {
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
