/*
 * Confirm handler for the medicine alarm's start date dialog. It reads the shared wheelPicker when
 * clicked and closes the dialog afterwards.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.R;

class ConfirmStartDateListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;
    final Dialog dialog;

    ConfirmStartDateListener(AlarmDetailFragment fragment , Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        // This produces "<date> <startDate text>", which openStartDatePicker and getAlarm strip
        // back to the bare date.
        fragment.startDateView.setText(fragment.wheelPicker.getTime() + " " +
                fragment.getResources().getString(R.string.startDate));
        dialog.dismiss();
    }
}
