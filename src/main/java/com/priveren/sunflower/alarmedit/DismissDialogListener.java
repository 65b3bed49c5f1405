/*
 * Closes the time-list dialog. Add, remove and edit have already updated timeList and the labels,
 * so nothing remains to commit.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;
    final Dialog dialog;

    DismissDialogListener(AlarmDetailFragment fragment , Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }

}
