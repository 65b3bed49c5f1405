/*
 * Closes the given record-screen dialog when the click passes DialogHelper.allowClick(); a blocked
 * click leaves the dialog open.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class RecordDialogDismissListener implements View.OnClickListener {
    final RecordActivity recordActivity;
    final Dialog dialog;
    RecordDialogDismissListener(RecordActivity activity, Dialog dialog){
        this.recordActivity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            dialog.dismiss();
    }
}
