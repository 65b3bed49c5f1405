/*
 * Handles the OK button of the confirm dialog: when DialogHelper.allowClick permits the click, it
 * dismisses the dialog and records the stored position through PageTracker.
 */
package com.priveren.sunflower.widget;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.AppApplication;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;

class ConfirmClickListener implements android.view.View.OnClickListener {
    final ConfirmDialog owner;
    final Dialog dialog;
    final int position;

    ConfirmClickListener(ConfirmDialog confirmdialog, Dialog dialog1, int i) {
     owner = confirmdialog;
        dialog = dialog1;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            dialog.dismiss();
            PageTracker
                    .trackPage((AppApplication) owner.context
                            .getApplicationContext(), position);
        }
    }
}
