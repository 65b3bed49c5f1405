/*
 * Click listener that passes each click straight to AlarmFrequencyFragment.openTimePicker().
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

/**
 * Row click opens the time picker.
 */
class OpenTimePickerListener implements View.OnClickListener
{
    final AlarmFrequencyFragment fragment;

    OpenTimePickerListener(AlarmFrequencyFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        // No DialogHelper.allowClick() check guards this call, so every tap reaches
        // openTimePicker().
        fragment.openTimePicker();
    }

}
