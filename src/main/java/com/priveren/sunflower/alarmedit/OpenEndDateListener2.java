package com.priveren.sunflower.alarmedit;

import android.view.View;

/**
 * Row click opens the time picker.
 */
class OpenEndDateListener2 implements View.OnClickListener
{
    final AlarmFrequencyFragment fragment;

    OpenEndDateListener2(AlarmFrequencyFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.openTimePicker();
    }

}
