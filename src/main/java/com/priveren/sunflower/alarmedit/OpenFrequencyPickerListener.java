/*
 * Opens the hour-interval dialog when the frequency row of the repeating alarm screen is tapped.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class OpenFrequencyPickerListener implements View.OnClickListener
{
    final AlarmFrequencyFragment fragment;

    OpenFrequencyPickerListener(AlarmFrequencyFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.openFrequencyPicker();
    }
}
