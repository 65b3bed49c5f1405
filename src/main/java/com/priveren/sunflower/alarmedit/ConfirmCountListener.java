/*
 * Confirm handler for the dose-count dialog. It writes the picked number followed by the take_unit
 * string into the fragment's count label, then closes the dialog.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.priveren.sunflower.R;

class ConfirmCountListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;
    final NumberPicker picker;
    final Dialog dialog;

    ConfirmCountListener(AlarmDetailFragment fragment , NumberPicker picker , Dialog dialog)
    {
        this.fragment = fragment;
        this.picker = picker;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        // For example, a value of 3 becomes "3" plus the unit. openCountPicker removes that unit
        // again to prefill the wheel.
        fragment.countView.setText(String.valueOf(picker.getValue()) + fragment.getResources().getString(R.string.take_unit));
        dialog.dismiss();
    }
}
