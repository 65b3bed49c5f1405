/*
 * Confirm handler for the medicine alarm's end date dialog. It reads the shared wheelPicker at
 * click time and then closes the dialog.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.R;

class ConfirmEndDateListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;
    final Dialog dialog;

    ConfirmEndDateListener(AlarmDetailFragment fragment , Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        // This produces "<date> <endDate text>", the form that openEndDatePicker and getAlarm
        // strip back to the bare date.
        fragment.endDateView.setText(fragment.wheelPicker.getTime() + " " +
                fragment.getResources().getString(R.string.endDate));
        dialog.dismiss();
    }
}
