/*
 * Opens the repeating alarm's date dialog when its start date row on that screen is tapped.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class OpenStartDateListener2 implements View.OnClickListener
{
    final AlarmFrequencyFragment fragment;

    OpenStartDateListener2(AlarmFrequencyFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.openStartDatePicker();
    }

}
