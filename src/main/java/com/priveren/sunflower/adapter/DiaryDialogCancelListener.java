/*
 * Closes the diary delete confirmation without deleting anything and serves as the dialog's cancel
 * button; a click is ignored when DialogHelper.allowClick() returns false.
 */
package com.priveren.sunflower.adapter;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryDialogCancelListener implements View.OnClickListener {

    final DiaryAdapter adapter;
    final Dialog dialog;

    DiaryDialogCancelListener(final DiaryAdapter adapter, final Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    final public void onClick(final View v) {
        if (!DialogHelper.allowClick()) return;
        dialog.dismiss();
    }

}
