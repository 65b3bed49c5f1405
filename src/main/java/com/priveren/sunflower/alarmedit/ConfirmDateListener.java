/*
 * Confirm handler for the repeating alarm's date dialog. It reads the fragment's current
 * wheelPicker at click time and stores the date without any label, so openStartDatePicker can
 * parse it directly.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;

/**
 * Writes the picked date into the start-date label, dateView.
 */
class ConfirmDateListener implements View.OnClickListener
{
    final AlarmFrequencyFragment fragment;
    final Dialog dialog;

    ConfirmDateListener(AlarmFrequencyFragment fragment , Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        fragment.dateView.setText(fragment.wheelPicker.getTime());
        dialog.dismiss();
    }
}
