/*
 * Opens the start date dialog when the start date row of the medicine alarm is tapped.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class OpenStartDateListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;

    OpenStartDateListener(AlarmDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.openStartDatePicker();
    }

}
